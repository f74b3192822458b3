/*
 * Renders the applied-module and schedule part of a backup-schedule editor as HTML with embedded
 * jQuery scripts, and answers GET, POST and HEAD. _jspService works through a fixed sequence of
 * Struts bean, nested and privilege-aware tags under a nested root bound to EditSchedulesBean. It
 * takes each handler from one of the pools that _jspInit creates and _jspDestroy releases, and
 * hands it back after a normal end. Small private helpers each run one tag and return true when
 * that tag asked to end the page, and every caller then returns at once. A ServerConfig switch,
 * the request URI and a session-held EditBackupSetBean choose between host-name mode and the
 * schedule-table layout, while the emitted scripts find controls by id and share an appliedModule
 * cookie.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.backupSchedule;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ServerScheduleBackup;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Renders the top of the schedule editor. It covers the applied-module settings, the schedule
 * on/off toggle, and either the schedule table or the schedule-host field. It also emits the
 * scripts that keep these parts consistent in the browser.
 */
public final class editSchedulesTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

  /**
   * One factory serves every instance of this servlet. It hands out a PageContext for each request
   * in _jspService, takes that context back in the finally block, and also supplies the
   * application context from which _jsp_getExpressionFactory reads the EL expression factory.
   */
  private static final JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each statically included page path to the Long that getDependants reports. The static
   * block fills it once during class initialisation, and getDependants returns this same map
   * object rather than a new one on every call.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Both import sets are LinkedHashSets, so they report entries in the order the static block adds
   * them. Nothing in this class changes them after class initialisation, and the getters return
   * the same set objects each time.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The initial capacity of 2 covers the two paths put just below, so the map holds both without
    // growing.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    // The Long beside each path is the last-modified value that getDependants hands to the
    // container; it is stored and compared as a plain number.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    // Second included page; a change to either listed path counts as a change that this page
    // depends on.
    _jspx_dependants.put("/obs-access/user/backupSet/schedule/schedule.jsp", Long.valueOf(1770782822396L));
    // Four package imports are recorded, so classes in these packages can be named by simple name
    // wherever EL resolves names against the page imports.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Class imports follow the same rule as the packages: each entry lets a class be named by its
    // simple name. Fourteen entries are added below.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(19);
    _jspx_imports_classes.add("com.ixdaria.obs.core.job.ScheduleRunBackup");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.cbs.Util");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.Config");
  }

  /**
   * Each pool field pairs one tag class with one exact attribute set, as its name spells out. For
   * example the ns_message_key_nobody pool serves every bean:message tag in the helpers below,
   * because all of them set only key and have no body.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ns_define_property_name_id_type_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ns_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ns_define_name_id_type_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * This pool is shared by many nested:equal tags, including ones nested inside each other. An
   * outer handler is only handed back after its inner tags finish, so a get for an inner tag
   * cannot return the handler still in use by its parent.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  /**
   * Four select pools split the selects by attribute set: onchange for add-mode selects with a
   * handler, disabled for every edit-mode select, styleId with onchange for the module select, and
   * the plain pool for add-mode selects with no handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property_onchange;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_optionsProperty_property_onchange;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ns_define_name_id_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ns_define_value_type_id_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_name_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_name_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_name_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_onclick_styleId_value_writePrivileges_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_size_styleId_property_nobody;
  /**
   * Both fields stay null until their accessor is first called, and each is written at most once,
   * inside the synchronized block of that accessor.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Lists the included pages with their last-modified times, so the container can tell when one of
   * them changes.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    // The map returned is the static field itself, so every caller sees the same object that the
    // static block filled.
    return _jspx_dependants;
  }

  /**
   * Package and class imports are reported so that simple class names used in EL can be resolved
   * against them.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    // Returns the same set on every call; it is built once during class initialisation.
    return _jspx_imports_packages;
  }

  /**
   * Class-level counterpart to getPackageImports, returning the set of fourteen fully qualified
   * names added in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * false means an unresolved EL identifier evaluates quietly instead of raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The volatile field makes the value written inside the lock
   * visible to threads that skip the lock.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig is only set once the servlet has been initialised, so this accessor
          // is meant for use after init and not from static code.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, relying on the volatile field.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the same servlet config as the tag pools, but created on first use rather
          // than in _jspInit.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * There is one pool per distinct set of tag attributes. A handler is reused only by tags that
   * set the same attributes, so the pools are not interchangeable.
   */
  public void _jspInit() {
    // Twenty-one pools are built here, all from this servlet's config. _jspService and the helpers
    // dereference these fields without null checks, so _jspInit has to finish before the first
    // request is rendered.
    _jspx_tagPool_ns_define_property_name_id_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ns_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ns_define_name_id_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_optionsProperty_property_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ns_define_name_id_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ns_define_value_type_id_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_name_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_name_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_name_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_onclick_styleId_value_writePrivileges_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Every pool created in _jspInit is released here. A pool added there needs a matching release
   * here.
   */
  public void _jspDestroy() {
    // release lets each pool discard the handlers it still holds. _jspDestroy is the end of this
    // servlet's life, so no request is expected to use a pool afterwards.
    _jspx_tagPool_ns_define_property_name_id_type_toScope_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_ns_message_key_nobody.release();
    _jspx_tagPool_ns_define_name_id_type_nobody.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_select_optionsProperty_property_onchange.release();
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.release();
    _jspx_tagPool_nested_select_styleId_optionsProperty_property_onchange.release();
    _jspx_tagPool_nested_select_optionsProperty_property.release();
    _jspx_tagPool_nested_radio_value_styleId_property.release();
    _jspx_tagPool_ns_define_name_id_toScope_nobody.release();
    _jspx_tagPool_ns_define_value_type_id_toScope_nobody.release();
    _jspx_tagPool_nested_equal_name_value_property_nobody.release();
    _jspx_tagPool_nested_notEqual_name_value_property_nobody.release();
    _jspx_tagPool_nested_write_name_property_nobody.release();
    _jspx_tagPool_nested_checkbox_onclick_styleId_value_writePrivileges_property_nobody.release();
    _jspx_tagPool_nested_text_size_styleId_property_nobody.release();
  }

  /**
   * Rendering order matters. The cookie and module scripts come first, then the module form
   * fields, then the schedule section, and finally changeSettings and hasSchedule outside the root
   * tag. The scripts look up elements by id, so those ids must not change without the scripts.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so an error page can render whatever
    // method the failed request used. OPTIONS gets only an Allow header. Any method other than
    // GET, POST and HEAD gets 405.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // getMethod returns the verb exactly as sent and the comparisons below are case-sensitive,
      // so for example a request with the verb written as lowercase get falls through to the 405
      // branch.
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        // The Allow list includes OPTIONS because this branch itself answers it; no body is
        // written and no page context is created.
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // For example a PUT request reaches this test, gets the Allow header and a 405 error, and
      // returns before the try block, so neither the catch nor the finally block runs for it.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        // sendError commits the response with the given status and message, which is why the
        // method returns straight after it.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext, application and config are assigned exactly once inside the try. session, out
    // and the two locals below start as null so that the catch and finally blocks can read them
    // even when creation fails.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    // page is the JSP implicit object that refers to this servlet instance.
    final java.lang.Object page = this;
    // Holds the writer the page context first handed out. The catch block restores out from it, so
    // it can flush or clear the real response buffer even if out pointed at a pushed body buffer
    // when the failure happened.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null until getPageContext returns. The catch block checks it before calling
    // handlePageException and otherwise wraps the failure itself.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context exists, so the writer it creates encodes the response as UTF-8
      // under this content type.
      response.setContentType("text/html; charset=utf-8");
      // A session is requested (true), so rendering creates one if none exists. The 8192-character
      // buffer lets the handler below discard output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Copied into the non-final local that the catch block, the finally block and every helper
      // call use.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // session is non-null from here on because the page context was created with sessions
      // enabled. The EditBackupSetBean lookup later depends on this.
      session = pageContext.getSession();
      // Writes in this method go through out; helpers that need a writer fetch their own through
      // getOut, since out is not passed to them.
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_ns_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_ns_define_property_name_id_type_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_ns_define_0.setPageContext(_jspx_page_context);
      _jspx_th_ns_define_0.setParent(null);
      // The id becomes the new attribute name. name and property together select the appliedModule
      // property of the bean stored as EditSchedulesBean.
      _jspx_th_ns_define_0.setId("AppliedModuleBean");
      _jspx_th_ns_define_0.setName("EditSchedulesBean");
      _jspx_th_ns_define_0.setProperty("appliedModule");
      // The type string only names the declared class for the tag; the cast after findAttribute is
      // what actually checks the object and throws ClassCastException if another class is stored
      // there.
      _jspx_th_ns_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Request scope keeps the copy visible beyond this page's own scope, including to pages
      // included through the same request.
      _jspx_th_ns_define_0.setToScope("request");
      // The start result is not consulted because this define has no body; only doEndTag decides
      // whether rendering goes on.
      int _jspx_eval_ns_define_0 = _jspx_th_ns_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends rendering at once. On that path the handler is not handed
      // back to its pool.
      if (_jspx_th_ns_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // reuse is reached only after a normal end, which is the one point where a handler is
      // allowed back into its pool.
      _jspx_tagPool_ns_define_property_name_id_type_toScope_nobody.reuse(_jspx_th_ns_define_0);
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
      // findAttribute searches page, request, session and application scope in that order. No page
      // attribute of this name is set before this point, so the request attribute just defined is
      // the one found.
      AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditSchedulesBean");
      // Three cases follow from this start result: SKIP_BODY renders nothing of the body,
      // EVAL_BODY_INCLUDE writes straight to the current writer, and any other value sends the
      // body into a pushed buffer.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // If the root tag asks for a buffered body, out is switched to a body buffer until popBody
      // below, and every write in the loop goes there. Helper methods therefore fetch the writer
      // from the page context rather than using this variable.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN; every
        // write from here to the end of the loop belongs to the root tag's body.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
          // Writes the page heading. A true result means a tag asked to skip the rest of the page,
          // and the early return still passes through the finally block.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_ns_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_ns_define_name_id_type_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_ns_define_1.setPageContext(_jspx_page_context);
          _jspx_th_ns_define_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_ns_define_1.setId("AppliedModuleBean");
          _jspx_th_ns_define_1.setName("AppliedModuleBean");
          _jspx_th_ns_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
          int _jspx_eval_ns_define_1 = _jspx_th_ns_define_1.doStartTag();
          if (_jspx_th_ns_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_ns_define_name_id_type_nobody.reuse(_jspx_th_ns_define_1);
          com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean2 = null;
          // Both locals end up referring to the same object. This second one supplies getPage() to
          // the three option-list builders inside the changeOS script.
          AppliedModuleBean2 = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
          out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The cookie holds the module shown at page load, so changeSettings can put it back when
          // the user cancels the delete-all confirmation. The secure flag stops the browser from
          // sending it over plain HTTP.
          out.write("\r\n\t$.cookie(\"appliedModule\", \"");
          // Writes the saved module name between the quotes of the cookie call; for a saved module
          // FILE the script stores the cookie value FILE.
          if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\", { secure: true });\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("appliedModule.type");
          _jspx_th_nested_equal_0.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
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
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Runs inside the same ready handler, so the radio-disabling statements it may emit
          // execute after the DOM has loaded and the radios further down exist.
          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Switching the OS rebuilds the module list entirely in the browser, from the lists
          // rendered below at page load; no request is made. An empty value leaves the list
          // untouched.
          out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
          // Each branch value comes from a Policy.OS name and is compared in the browser with the
          // platform select's new value, so it must equal an option value rendered from
          // osBean.optionList.
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
          // All three OS lists are computed on the server on every render, whichever OS is
          // currently selected. Only the Windows list takes the extra "OBM" argument.
          for (com.ixdaria.atl.jsp.SelectOption windowsMap : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean2.getPage())) {
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              // Key and value are escaped with escapeEcmaScript because both are placed inside a
              // single-quoted JavaScript string passed to append.
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(windowsMap.getValue()));
              // Closes the value attribute and the opening option tag; the escaped label follows
              // directly, then the closing option text.
              out.write('"');
              out.write('>');
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(windowsMap.getKey()));
              out.write("</option>');\r\n\t\t");
          }
          out.write("\r\n\t} else if (value == \"");
          // Same shape as the first branch, but the builder takes only the request and the page
          // value, without the extra argument.
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t");
          for (com.ixdaria.atl.jsp.SelectOption macMap : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request, AppliedModuleBean2.getPage())) {
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(macMap.getValue()));
              out.write('"');
              out.write('>');
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(macMap.getKey()));
              out.write("</option>');\r\n\t\t");
          }
          out.write("\r\n\t} else if (value == \"");
          // A value that matches none of the three names falls through with the list already
          // emptied, so the select keeps no options.
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t");
          for (com.ixdaria.atl.jsp.SelectOption linuxMap : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request, AppliedModuleBean2.getPage())) {
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(linuxMap.getValue()));
              out.write('"');
              out.write('>');
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(linuxMap.getKey()));
              out.write("</option>');\r\n\t\t");
          }
          // After the refill, the list is set to "FILE" and every version panel is hidden. A
          // platform change therefore always starts from that module with no panel open.
          out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
          // The selection only lands if one of the freshly appended options has the value FILE;
          // the version panels are then hidden to match.
          out.print("FILE");
          out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
          // The five module names tested here must stay identical to those in the notEqual tags
          // that set each panel's initial display, and to those in changeSettings. A mismatch
          // leaves the wrong panel visible. For a known module exactly one panel is shown; for any
          // other value none is.
          out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
          // The module names are printed literals, not bean values, and each must equal the option
          // value the module select posts for that module.
          out.print("Microsoft Exchange Server");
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
          out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
          out.write("\r\n\t} else if (value == \"");
          // This branch alone shows the method panel. The final else hides all five, which is how
          // a module outside the list, such as FILE, ends with no panel open.
          out.print("Microsoft SQL Server");
          out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
          // After updating panels, changeAppliedModule hands over to changeSettings, which may
          // offer to delete every schedule. validateName reduces validateFieldByID on the
          // appliedModuleName field to a strict true or false.
          out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
          // The two hidden inputs are written after the closing script tag, inside the same form
          // markup as the visible fields, so they post with them.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          // Name label followed by a line break and the name input.
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("appliedModule.type");
          _jspx_th_nested_equal_1.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The div's opening tag is written in pieces so that the helper can add a style
              // attribute before the tag is closed by the next write.
              out.write("\r\n<div");
              if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
              // In add mode the platform select is editable and calls changeOS. In edit mode the
              // same property is shown disabled, so the platform cannot change once set. Browsers
              // do not submit disabled controls.
              _jspx_th_nested_equal_2.setProperty("mode");
              // add and edit are tested by two separate equal tags. A mode value that is neither
              // renders no platform select, leaving only the label inside the div.
              _jspx_th_nested_equal_2.setValue("add");
              int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
              if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
              _jspx_th_nested_equal_3.setProperty("mode");
              // The edit branch takes its handler from the same equal pool but calls a select
              // helper that draws from the disabled pool instead of the onchange pool.
              _jspx_th_nested_equal_3.setValue("edit");
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
              // Closes the platform div opened before the notEqual helper.
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          // Unlike the platform row, the module row has no type gate, so it renders for every
          // value type.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          // As with the platform row, a mode outside add and edit leaves the module row with its
          // label and no select at all.
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write("\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // This gate wraps all five option panels and is the only place they are rendered.
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          // The version and method panels exist only when selectVersion is "true". Without them,
          // the setVisible calls in the scripts have no element of that id to act on.
          _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
          _jspx_th_nested_equal_6.setValue("true");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Each panel starts hidden unless the saved module matches it. The initial page then
              // agrees with what changeAppliedModule would show for the same value.
              out.write("\r\n<div id=\"msExServerVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
              // The path reaches the saved module through appliedModule. notEqual renders its body
              // when the value differs, so any module of another name gets display:none on this
              // panel.
              _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // Each panel has a label, an add-mode select and an edit-mode select; of that pair
              // at most one renders for a given mode.
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
              // Same add/edit split as the platform row, applied inside each panel.
              _jspx_th_nested_equal_7.setProperty("mode");
              _jspx_th_nested_equal_7.setValue("add");
              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
              if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_7, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_8.setProperty("mode");
              _jspx_th_nested_equal_8.setValue("edit");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
              // Closes msExServerVersion and opens msExMailVersion in one write, so the two panels
              // are adjacent siblings.
              out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
              // For example, with a saved module equal to this literal the test fails, no style is
              // written, and this panel shows while the other four stay hidden.
              _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
              int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
              if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // Label for this panel; the helper reads the same message key as the first panel.
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("add");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("edit");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              // Closes the mail panel and opens msHyperVVersion.
              out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
              // Hidden unless the saved module equals the literal tested in the third branch of
              // changeAppliedModule.
              _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
              int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
              if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("add");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_12.setProperty("mode");
              _jspx_th_nested_equal_12.setValue("edit");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
              // Closes msHyperVVersion and opens vmwareVersion.
              out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
              // Hidden unless the saved module equals the literal tested in the fourth branch of
              // changeAppliedModule.
              _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
              int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
              if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_13.setProperty("mode");
              _jspx_th_nested_equal_13.setValue("add");
              int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
              if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_equal_13, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_14.setProperty("mode");
              _jspx_th_nested_equal_14.setValue("edit");
              int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
              if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_equal_14, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
              out.write("\r\n</div>\r\n");
              // mssqlMethod is the last of the five panels and, unlike the other four, holds a
              // backup-method select rather than a version select.
              out.write("\r\n<div id=\"mssqlMethod\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
              // Matches the literal in the fifth branch of both changeAppliedModule and
              // changeSettings.
              _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
              int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
              if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_15.setProperty("mode");
              _jspx_th_nested_equal_15.setValue("add");
              int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
              if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_16.setProperty("mode");
              _jspx_th_nested_equal_16.setValue("edit");
              int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
              if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
              // Closes the method panel, the last output inside the selectVersion gate.
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_17.setProperty("appliedModule.type");
          // The mode radios are rendered only for PREEMPTED values. All three share one property,
          // so at most one of prepend, append or override is submitted.
          _jspx_th_nested_equal_17.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
              // All three radios bind to modeBean.mode, and each posts the name of its ValueMode
              // constant.
              _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
              _jspx_th_nested_radio_0.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
              // The styleId values prepend, append and override are the ids that the first ready
              // handler disables when modeBean.enable is not true.
              _jspx_th_nested_radio_0.setStyleId("prepend");
              int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
              if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
              // A non-breaking space keeps each radio on the same line as its label.
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
              _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
              _jspx_th_nested_radio_1.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
              _jspx_th_nested_radio_1.setStyleId("append");
              int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
              if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
              _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
              _jspx_th_nested_radio_2.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
              _jspx_th_nested_radio_2.setStyleId("override");
              int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
              if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
          out.write('\r');
          out.write('\n');
          // From here the schedule section begins, still inside the nested root's body.
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_ns_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_ns_define_name_id_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_ns_define_2.setPageContext(_jspx_page_context);
          _jspx_th_ns_define_2.setParent(_jspx_th_nested_root_0);
          // ListTableBeanRoot names the same EditSchedulesBean object under a second attribute
          // name in request scope.
          _jspx_th_ns_define_2.setId("ListTableBeanRoot");
          _jspx_th_ns_define_2.setName("EditSchedulesBean");
          _jspx_th_ns_define_2.setToScope("request");
          int _jspx_eval_ns_define_2 = _jspx_th_ns_define_2.doStartTag();
          if (_jspx_th_ns_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_ns_define_name_id_toScope_nobody.reuse(_jspx_th_ns_define_2);
          java.lang.Object ListTableBeanRoot = null;
          // The local is typed Object because this define sets no type; findAttribute returns the
          // request attribute just stored.
          ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_ns_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_ns_define_value_type_id_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_ns_define_3.setPageContext(_jspx_page_context);
          _jspx_th_ns_define_3.setParent(_jspx_th_nested_root_0);
          // The value attribute stores the literal text listSchedules as a String, not the result
          // of a property lookup.
          _jspx_th_ns_define_3.setId("ListTableBeanNest");
          _jspx_th_ns_define_3.setValue("listSchedules");
          _jspx_th_ns_define_3.setType("java.lang.String");
          // Request scope keeps both attributes visible to a page included through the request
          // dispatcher later in this body.
          _jspx_th_ns_define_3.setToScope("request");
          int _jspx_eval_ns_define_3 = _jspx_th_ns_define_3.doStartTag();
          if (_jspx_th_ns_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_ns_define_value_type_id_toScope_nobody.reuse(_jspx_th_ns_define_3);
          java.lang.String ListTableBeanNest = null;
          ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          // Read on every render; its result is one of the inputs that decide host-name mode.
          boolean allowSetComputerName = ServerConfig.updateInvalidUserIds();
          // getRequestURI returns the path without the query string and without decoding, so a
          // request carrying query parameters still matches the prefix test below.
          String requestUri = request.getRequestURI();
          // The match is against the full request URI, including the "/cbs" context path. The flag
          // is true only when this page is served as the policy backup-schedule page under that
          // context; under any other path the backup-set behaviour below applies.
          boolean backupSchedule = requestUri.startsWith("/cbs/obs-policy/backupUser/values/backupSchedule/editSchedules.jsp");
          // The cast runs before any check, so a session attribute of another type under
          // "EditBackupSetBean" throws ClassCastException right here. The instanceof tests below
          // can therefore only filter out a missing (null) attribute.
          EditBackupSetBean EditBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
          // Both flags start false and are only ever set to true by the two tests below.
          boolean isServerRun = false;
          boolean isProxmoxVEType = false;
          // instanceof is false for null. Without a backup-set bean in the session, both flags
          // stay false and getGeneral() is never called.
          if (EditBackupSetBean instanceof EditBackupSetBean && EditBackupSetBean.getGeneral().isServerRun()) {
              isServerRun = true;
          }
          // The null guard is repeated because each condition stands on its own; the second call
          // to getGeneral happens only when the bean exists.
          if (EditBackupSetBean instanceof EditBackupSetBean && EditBackupSetBean.getGeneral().isProxmoxVEType()) {
              isProxmoxVEType = true;
          }
          // Opens a second document-ready handler; jQuery runs ready handlers in the order they
          // are registered, so this one runs after the first.
          out.write("\r\n$(document).ready(function() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // In host-name mode the computer-name block is always shown, but its input is disabled
          // on load. Otherwise its visibility comes from computerName.show, which is written bare
          // into the call. That property must render as a JavaScript boolean literal such as true
          // or false.
          if (allowSetComputerName && isServerRun) {
              // This test leaves out the page check used for the markup further down, so on the
              // policy schedule page with both flags true it shows and disables the plain
              // computer-name field from the other branch.
              out.write("\r\n\t\tsetVisible('#scheduleComputerNameDiv', true);\r\n\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
          } else {
              // The helper's output is pasted in as the visibility argument; for example a show
              // property of false renders setVisible with false as its second argument.
              out.write("\r\n\t\tsetVisible('#scheduleComputerNameDiv', ");
              if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write(");\r\n\t");
          }
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Runs in both branches of the test above; in host-name mode the input is disabled by
          // the earlier statement regardless of what this helper emits.
          if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n\t");
          // The selected applied-module value is read in the browser, while isProxmoxVEType comes
          // from the session's backup set. Either one alone hides the computer-name block.
          out.write("\r\n\tvar selectedValue = $('[name=\"appliedModule.appliedModule\"]').val();\r\n\tif (selectedValue === '");
          // A strict comparison against a printed literal. The selector reads the control named
          // appliedModule.appliedModule, a name both the add-mode and the edit-mode module select
          // carry.
          out.print("ProxmoxVE");
          out.write("' || ");
          // A Java boolean prints as true or false, which is a valid JavaScript literal inside the
          // || expression.
          out.print(isProxmoxVEType);
          // hide runs after the earlier setVisible call in the same handler, so it overrides
          // whatever that call did.
          out.write(") {\r\n\t\t$(\"#scheduleComputerNameDiv\").hide();\r\n\t}\r\n\t");
          // setEnableSchedule receives the toggle's checked state and shows or hides scheduleList
          // to match before any field update.
          out.write("\r\n});\r\n\r\nfunction setEnableSchedule(value) {\r\n\tsetVisible('#scheduleList', value);\r\n\t");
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
          // On the policy schedule page, enabling schedules fills the computer name with "*" and
          // disabling clears it. On a backup-set page only enabling touches the field: it gets "*"
          // when the set's computer name is empty, otherwise that name.
          if (backupSchedule) {
              // On the policy page, for example, turning the toggle on sets the field to an
              // asterisk and turning it off empties it.
              out.write("\r\n\t\tif (value) {\r\n\t\t\t$('#scheduleComputerName').val('*');\r\n\t\t} else {\r\n\t\t\t$('#scheduleComputerName').val('');\r\n\t\t}\r\n\t\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
          } else {
              // On a backup-set page turning the toggle off leaves the computer-name field as it
              // was.
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\tif (value) {\r\n\t\t\t");
              // Exactly one of this pair emits output, because both test the same bean property
              // against the same value, one with equal and one with notEqual.
              if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              // Second half of the equal/notEqual pair; between them one assignment to the field
              // is emitted.
              if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t}\r\n\t");
          }
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Header row holding the description message and the schedule toggle.
          out.write("\r\n}\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
          if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_onclick_styleId_value_writePrivileges_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_root_0);
          // When checked the box posts true for enable; its onclick passes this.checked, so the
          // list shows or hides at once without a round trip.
          _jspx_th_nested_checkbox_0.setProperty("enable");
          _jspx_th_nested_checkbox_0.setValue("true");
          _jspx_th_nested_checkbox_0.setOnclick("setEnableSchedule(this.checked);");
          // scheduleEnable is the id validateSchedule reads to decide whether the row check
          // applies.
          _jspx_th_nested_checkbox_0.setStyleId("scheduleEnable");
          // The write-privilege name comes from the BackupScheduleSettings constant; the tag
          // receives it as a string and its effect belongs to that tag.
          _jspx_th_nested_checkbox_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
          if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_checkbox_onclick_styleId_value_writePrivileges_property_nobody.reuse(_jspx_th_nested_checkbox_0);
          // The scheduleList opening tag is left open so the helper can add a style attribute
          // before the closing angle bracket.
          out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"scheduleList\" ");
          // The list is hidden on load only when enable is exactly "false", which matches the
          // unchecked toggle.
          if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          // Heading for the existing-schedules block inside scheduleList.
          if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          out.write('\r');
          out.write('\n');
          // Host-name mode needs all three conditions: the ServerConfig switch on, a page that is
          // not the policy schedule page, and a server-run backup set. Any other combination takes
          // the else branch, which includes the schedule list table and a plain computer-name
          // field.
          if (allowSetComputerName && !backupSchedule && isServerRun) {
              // Host-name branch: a computer-name div with a label, a text field and two message
              // paragraphs.
              out.write("\r\n\t<div id=\"scheduleComputerNameDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t");
              // In this branch the first ready handler disables the field on load, since both of
              // the conditions it tests hold here.
              if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("<br><br>\r\n\t\t<p>");
              // The run window is held in minutes. Multiplying by 60L gives seconds before
              // formatting; for example, 90 minutes becomes 5400. The L suffix makes the product a
              // long even if the field is an int.
              out.print(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.RunBackupMessage", CbsWebUtil.formatDuration((ServerScheduleBackup.runWindowMinutes * 60L), request)));
              // The last-backup paragraph carries the id lastBackupMessage, so scripts can find it
              // by that id.
              out.write("</p>\r\n\t\t<p id=\"lastBackupMessage\">");
              // This line is reached only when isServerRun is true, and that requires the session
              // bean to be present. EditBackupSetBean is therefore non-null here.
              out.print(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.LastBackupMessage", EditBackupSetBean.getSchedules().getLastRosPeriodicJobAlertTime()));
              out.write("</p>\r\n\t</div>\r\n");
          } else {
              // Schedule-table branch: the list table comes first, then the computer-name div.
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Included with flush false, so output buffered so far is not forced out before the
              // include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              // Second computer-name div, without the run-window and last-backup paragraphs of the
              // host-name branch.
              out.write("\r\n\t<div id=\"scheduleComputerNameDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t");
              if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
          }
          out.write('\r');
          out.write('\n');
          // validateSchedule reads the toggle state first; an unchecked toggle skips any row
          // check.
          out.write("\r\n</div>\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateSchedule() {\r\n\tvar enable = $(\"#scheduleEnable\").is(\":checked\");\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // This condition is the exact negation of the host-name branch above. The row-count
          // check is emitted only when the list table was included; in host-name mode
          // validateSchedule always returns true. Keep the two conditions in step when changing
          // either one.
          if (!allowSetComputerName || backupSchedule || !isServerRun) {
              out.write("\r\n\t\tif (enable) {\r\n\t\t\tvar rowCount = 0;\r\n\t\t\t$(\"#\" + \"");
              // Only rows that carry a rowid attribute are counted, so header rows do not count.
              // Enabling schedules with zero such rows fails validation and shows the NO_SCHEDULE
              // alert.
              out.print(request.getAttribute("TableID"));
              out.write("\" + \" tr\").each(function() {\r\n\t\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\t\tif (id != null) {\r\n\t\t\t\t\trowCount++;\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tif (rowCount > 0) {\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(NO_SCHEDULE);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
          }
          // Every path that does not fail the row check reaches this return, so an unchecked
          // toggle always validates.
          out.write("\r\n\treturn true;\r\n}\r\n</script>");
          // Closes the two container divs opened at the top of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          // doAfterBody decides whether the whole root body is written again.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This must mirror the push above: popBody only when a buffer was pushed, otherwise the
        // writer stack becomes unbalanced.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag ends only after its body has run and any pushed buffer has been popped.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // reuse happens before the trailing script, so the root handler is back in its pool even
      // though more output follows.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // This script is written after the nested root has closed, so it always reaches the
      // response, even in host-name mode. changeSettings runs after every applied-module change,
      // and it does nothing while the schedule table has no counted rows.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings()  {\r\n\tif (!hasSchedule()) {\r\n\t\treturn;\r\n\t}\r\n\tif (!confirm(CONFIRM_DEL_ALL_SCH)) {\r\n\t\tvar appliedModule = $.cookie(\"appliedModule\");\r\n\t\t$('#appliedModuleList').val(appliedModule);\r\n\t\tif (appliedModule == \"");
      // The cancel path repeats the panel chain of changeAppliedModule, keyed on the cookie value
      // instead of the new selection.
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("VMware Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
      out.write("\r\n\t\t} else if (appliedModule == \"");
      // Fifth branch; the only one that shows the method panel on cancel.
      out.print("Microsoft SQL Server");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      // Reached only after the user confirms. The first form is then resubmitted with removeAll=Y
      // appended to its action. On cancel, the selection is restored from the appliedModule
      // cookie, the version panels are re-synced, and nothing is submitted.
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\r\n\t\treturn;\r\n\t}\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
      // The three printed pieces form the query text removeAll=Y, added to the action of the first
      // form in the document before it is submitted.
      out.print("removeAll");
      out.write('=');
      out.print("Y");
      out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction hasSchedule() {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      // In host-name mode the list table is not included, so this selector matches no rows;
      // hasSchedule returns false and changeSettings returns early. If the TableID request
      // attribute is absent, print writes the text "null" into the selector.
      out.print(request.getAttribute("TableID"));
      // hasSchedule counts rows the same way validateSchedule does but returns the comparison
      // directly, without an alert.
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means a tag ended the page early, so it is swallowed. For anything
      // else, output already committed is flushed; otherwise the buffer is cleared so the error
      // page starts clean. An IOException during that step is ignored so that the original
      // Throwable is the one reported.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Restores the writer taken when the page context was created; after a failure inside a
        // pushed body, out could still name the body buffer.
        out = _jspx_out;
        // A buffer size of zero means output was unbuffered, so there is nothing left to clear or
        // flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once committed, the status and part of the body are already sent, so the rest is
            // flushed; an uncommitted response is wiped so the error page can replace it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException hands the Throwable to the page's error handling; without a page
        // context the Throwable is wrapped in ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, so the page context always
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each helper returns true only when its tag asked to skip the rest of the page, and the caller
   * must then return at once. false means the tag finished and its handler went back to the pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The JspTag parameter is cast to Tag because setParent takes the classic interface; the
    // caller passes its nested root handler.
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Heading text for the whole section, looked up by message key.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.BackupSchedule");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // On SKIP_PAGE the handler stays out of its pool, and true travels up through every caller to
    // the return in _jspService.
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the module name shown at load as the cookie value in the script above.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Relative path under the nested root; it resolves to the saved module name of the
    // applied-module bean.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * When modeBean.enable is not "true", the three mode radios are disabled on load. If the radios
   * were not rendered because the type is not PREEMPTED, the selectors match nothing.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer comes from the page context because the caller may have pushed a body buffer, and
    // the caller's local out is not passed in.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Compared as text: any value other than true, for example false, renders the disabling
    // statements.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Disables the three mode radios by their styleIds, prepend, append and override.
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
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
   * appliedModule.id and, in the next helper, appliedModule.type are posted back in hidden fields
   * even though neither is shown or editable.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Relative path resolved against EditSchedulesBean through the nested root.
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Posts appliedModule.type back, so the server receives the same value type that chose which
   * sections rendered.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label for the name input, read from the policy Name message key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Name input whose id appliedModuleName is the one validateName checks for an empty value.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    // size sets the visible width of the input in characters, not a length limit.
    _jspx_th_nested_text_0.setSize("50");
    // appliedModuleName is the id validateName passes to validateFieldByID.
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Emits only an attribute inside the platform div's opening tag, so its body must stay a bare
   * attribute string.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // The platform row is hidden unless osBean.show equals true as text.
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space separates the attribute from the div name written just before.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Platform label, rendered only inside the DEFAULT-type gate.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode platform select; its change handler rebuilds the module list through changeOS.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Options come from osBean.optionList and the selected value from osBean.os.
    _jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
    // Passes the new value; changeOS returns at once on an empty value.
    _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_onchange.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Edit-mode platform select, rendered disabled with no handler, so the saved OS is shown but
   * cannot be changed.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
    // Disabled, so the saved platform is shown but the control takes no input.
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Label for the module row, which renders for every value type.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode module select. The appliedModuleList id is what changeOS empties and refills and what
   * the cancel path in changeSettings resets.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_optionsProperty_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_select_2.setStyleId("appliedModuleList");
    // Passes both the element and its value; changeAppliedModule forwards both to changeSettings.
    _jspx_th_nested_select_2.setOnchange("changeAppliedModule(this, this.value)");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_optionsProperty_property_onchange.reuse(_jspx_th_nested_select_2);
    return false;
  }

  /**
   * Edit-mode module select, disabled and without the appliedModuleList id, so the module scripts
   * find no element in edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
    // Disabled like the edit-mode platform select, and drawn from the same disabled pool.
    _jspx_th_nested_select_3.setDisabled(true);
    int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
    if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_3);
    return false;
  }

  /**
   * Label for the msExServerVersion panel.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Add-mode Exchange Server version select; it calls changeMSExServerVersion on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    // Version options come from msExServer.versionList and the selected value from
    // msExServer.version.
    _jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
    if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_onchange.reuse(_jspx_th_nested_select_4);
    return false;
  }

  /**
   * Edit-mode counterpart of the server-version select, disabled and taken from the disabled pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_5.setDisabled(true);
    int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
    if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_5);
    return false;
  }

  /**
   * Uses the same message key as the Exchange Server panel, so both Exchange version rows show the
   * same label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Add-mode Exchange Mail version select; unlike the Exchange Server and VMware selects, it has
   * no change handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // Options and selected value come from the msExMail part of the applied-module bean.
    _jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
    if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_select_6);
    return false;
  }

  /**
   * Edit-mode counterpart of the mail-version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_7.setDisabled(true);
    int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
    if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_7);
    return false;
  }

  /**
   * Label for the msHyperVVersion panel.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode Hyper-V version select, also without a change handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
    if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_select_8);
    return false;
  }

  /**
   * Edit-mode counterpart of the msHyperV version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_9.setDisabled(true);
    int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
    if (_jspx_th_nested_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_9);
    return false;
  }

  /**
   * Label for the vmwareVersion panel.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Add-mode VMware version select; it calls changeVMwareVersion on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_select_10 = _jspx_th_nested_select_10.doStartTag();
    if (_jspx_th_nested_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_onchange.reuse(_jspx_th_nested_select_10);
    return false;
  }

  /**
   * Edit-mode counterpart of the vmware version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_11.setDisabled(true);
    int _jspx_eval_nested_select_11 = _jspx_th_nested_select_11.doStartTag();
    if (_jspx_th_nested_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_11);
    return false;
  }

  /**
   * The SQL Server method row uses the destination Mode message key for its label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Add-mode SQL Server backup method select; it calls changeMssqlMethod on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    // Method options come from mssql.bkpMethodTypeList and the selected value from
    // mssql.bkpMethodType.
    _jspx_th_nested_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_select_12 = _jspx_th_nested_select_12.doStartTag();
    if (_jspx_th_nested_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_onchange.reuse(_jspx_th_nested_select_12);
    return false;
  }

  /**
   * Edit-mode counterpart of the method select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_13.setDisabled(true);
    int _jspx_eval_nested_select_13 = _jspx_th_nested_select_13.doStartTag();
    if (_jspx_th_nested_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_disabled.reuse(_jspx_th_nested_select_13);
    return false;
  }

  /**
   * The mode label and the three labels after it sit beside the PREEMPTED mode radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Label beside the prepend radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Label beside the append radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Label beside the override radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Its output lands as the second argument of setVisible, so computerName.show must print as a
   * JavaScript boolean.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Relative path under the nested root, read from EditSchedulesBean's computerName part.
    _jspx_th_nested_write_1.setProperty("computerName.show");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * When computerName.enable is not "true", the computer-name input is disabled on load; this
   * applies only outside host-name mode.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The computer-name input is disabled unless computerName.enable equals true as text.
    _jspx_th_nested_notEqual_7.setProperty("computerName.enable");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * The field gets "*" when the backup set's computer name equals the empty string. The bean is
   * looked up by name, not taken from the nested root.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_name_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The name attribute makes this tag read the bean stored as EditBackupSetBean instead of the
    // nested root; the helper is only called on pages other than the policy schedule page.
    _jspx_th_nested_equal_18.setName("EditBackupSetBean");
    _jspx_th_nested_equal_18.setProperty("general.computerName");
    _jspx_th_nested_equal_18.setValue("");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t$('#scheduleComputerName').val('*');\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_name_value_property_nobody.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * The other half of the pair above: when the set has a computer name, that name is written into
   * a single-quoted JavaScript string.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_name_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Same bean and property as the equal helper above, with the opposite outcome.
    _jspx_th_nested_notEqual_8.setName("EditBackupSetBean");
    _jspx_th_nested_notEqual_8.setProperty("general.computerName");
    _jspx_th_nested_notEqual_8.setValue("");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t$('#scheduleComputerName').val('");
        // A true result from the inner write is passed straight up, so a skip request inside this
        // body still ends the page.
        if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_notEqual_8, _jspx_page_context))
          return true;
        out.write("');\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_name_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }

  /**
   * Writes general.computerName from the session bean by name; its output lands between the single
   * quotes of the val call.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_name_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_8);
    _jspx_th_nested_write_2.setName("EditBackupSetBean");
    _jspx_th_nested_write_2.setProperty("general.computerName");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_name_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Description text shown in the header row beside the schedule toggle.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.backupSchedule.Desc");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Emits the style attribute inside the scheduleList div's opening tag, so the list starts hidden
   * when schedules are disabled.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_19.setProperty("enable");
    // Compared as text against false, the value the unchecked toggle corresponds to.
    _jspx_th_nested_equal_19.setValue("false");
    int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
    if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // No leading space here, because the caller's literal before this helper already ends with
        // one.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
    return false;
  }

  /**
   * Heading for the existing-schedules block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.backupSchedule.ExistingSchedules");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Label for the host-name field in host-name mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Host-name-mode text field. It shares the scheduleComputerName id with the field in the other
   * branch; only one branch renders per request, so the id stays unique.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_size_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Binds to computerName.value, the same property the field in the other branch uses.
    _jspx_th_nested_text_2.setProperty("computerName.value");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("scheduleComputerName");
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Label for the computer-name field outside host-name mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_ns_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.backupSchedule.ComputerName");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ns_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Computer-name field used outside host-name mode. The scripts above set its value to "*", a
   * name, or empty according to the toggle.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_size_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Same property and id as the host-name field, so the scripts find whichever of the two
    // rendered.
    _jspx_th_nested_text_3.setProperty("computerName.value");
    _jspx_th_nested_text_3.setSize("50");
    _jspx_th_nested_text_3.setStyleId("scheduleComputerName");
    int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }
}

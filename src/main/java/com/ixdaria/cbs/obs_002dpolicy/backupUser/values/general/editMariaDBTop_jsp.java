/*
 * Renders the settings form for one applied-module policy value as an HTML fragment with an
 * embedded script, working on the value reached through the mariaDB property of the
 * EditGeneralBean attribute. _jspService drives the render in document order. It resolves beans
 * with Struts bean:define, then opens a nested:root on EditGeneralBean and a nested:property on
 * mariaDB, so every nested property path below resolves against EditGeneralBean.mariaDB. The
 * private _jspx_meth_ helpers each run one leaf tag and return true when that tag asks to skip the
 * rest of the page, and the caller then returns at once. Tag handlers come from TagHandlerPool
 * fields that _jspInit creates and _jspDestroy releases. Which blocks appear depends on
 * appliedModule.type, mode, appliedModule.selectVersion and appliedModule.appliedModule, and the
 * emitted changeOS and changeAppliedModule script functions apply matching visibility rules in the
 * browser.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Serves the page as an HttpJspBase servlet; the JspSource interfaces let the container read its
 * dependencies, imports and EL settings through the getters below. Instance fields are shared by
 * every concurrent request, so all per-request state lives in _jspService locals and the page
 * context, never in fields.
 */
public final class editMariaDBTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Shared factory that hands out and reclaims the PageContext for each request and gives access
   * to the application-wide JSP context from which _jsp_getExpressionFactory takes its
   * ExpressionFactory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the context-relative paths of fragments whose content is inlined into this page to their
   * last-modified times in milliseconds; the container compares these with the files on disk to
   * tell whether the page is stale. It is filled once in the static block and getDependants
   * returns it as is.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<>(2);

  /**
   * Package imports in effect for the page, kept in declaration order by LinkedHashSet and
   * reported through getPackageImports so unqualified class names in EL can be resolved.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Single-class imports in effect for the page, reported through getClassImports; the entries are
   * names only, so listing a class here does not load it.
   */
  private static final Set<String> _jspx_imports_classes;

  /**
   * Each pool serves handlers for one tag class with one fixed set of attributes; a handler taken
   * with get goes back with reuse on the same pool once its doEndTag has returned. This one serves
   * the bean:define tags that set only id, name and type, that is the EditTabsBean definition and
   * the inner AppliedModuleBean definition.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid;
  /**
   * Serves the single bean:define that also sets property and toScope, the one that puts
   * mariaDB.appliedModule into request scope.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid;
  /**
   * Serves the nested:root tag that makes EditGeneralBean the base of all nested property paths.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;
  /**
   * Serves the nested:property tag that moves the nesting base down to mariaDB.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fprop_005fproperty;
  /**
   * Serves all thirteen bean:message helpers, each of which sets only a message key.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
  /**
   * Serves the nested:write that prints the current module name into the cookie statement of the
   * script.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty;
  /**
   * Serves all eighteen nested:equal tags; several are held at once when they nest, and the pool
   * hands each get a distinct instance, so an outer handler is never reused while its children
   * run.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
  /**
   * Serves the seven nested:notEqual tags, which either emit script lines or add a display:none
   * style attribute.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
  /**
   * Serves the two hidden inputs for appliedModule.id and appliedModule.type.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty;
  /**
   * Serves the single text input for appliedModule.name.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty;
  /**
   * Serves the four enabled selects that carry an onchange handler: platform, first version list,
   * third version list and the method list.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty;
  /**
   * Serves the seven selects rendered with disabled set to true, which the edit-mode branches use
   * in place of the enabled ones.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty;
  /**
   * Serves only the applied-module select, the one select that also needs a styleId so the script
   * can refill it by id.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005fonchange_005fproperty_005foptionsProperty;
  /**
   * Serves the two enabled version selects that have no onchange handler.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty;
  /**
   * Serves the three mode radio buttons, each with its own styleId.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue;

  /**
   * Built lazily by _jsp_getExpressionFactory; volatile so a value written under the lock is fully
   * visible to threads that read it without locking.
   */
  private volatile ExpressionFactory _el_expressionfactory = null;

  /**
   * Built lazily by _jsp_getInstanceManager under the same double-checked locking as the
   * expression factory.
   */
  private volatile InstanceManager _jsp_instancemanager = null;

  static {
    // Both entries name fragments whose text is inlined into this page; the numbers are
    // modification timestamps recorded for them.
    _jspx_dependants.put("/obs-access/user/backupSet/general/mariaDB.jsp", 1741770085322L);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1714474477320L);
    // The capacities given to the sets are sizing hints only; adding more entries simply grows the
    // set.
    _jspx_imports_packages = new LinkedHashSet<>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.text.DecimalFormat");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
  }

  /**
   * Returns the shared static map itself, so a caller that modifies it changes the data for every
   * instance.
   */
  public Map<String, Long> getDependants()  { return _jspx_dependants; }

  /**
   * Returns the shared package-import set built in the static block.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set built in the static block.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * With false, an EL expression naming an unknown identifier evaluates to null instead of raising
   * an error.
   */
  public boolean getErrorOnELNotFound() {
    return false; }

  /**
   * Returns the application's ExpressionFactory, fetching it on the first call and caching it in
   * the volatile field afterwards.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    // The unsynchronized check keeps the common path lock-free once the field is set; the second
    // check inside the lock stops two threads that both saw null from each fetching the factory.
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }

  /**
   * Returns the container's InstanceManager for this servlet, fetched once from the ServletConfig
   * and then cached with the same double-checked locking.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Runs once when the servlet instance is initialised, before it serves any request; every pool
   * field is null until then, so _jspService would fail with a NullPointerException if called
   * earlier.
   */
  public void _jspInit() { ServletConfig config = getServletConfig();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005froot_005fname = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fprop_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005fonchange_005fproperty_005foptionsProperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty = TagHandlerPool.getTagHandlerPool(config);
    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue = TagHandlerPool.getTagHandlerPool(config);
  }
  /**
   * Releases every handler held by each pool when the instance is taken out of service; the
   * instance must not serve requests afterwards because pooled handlers are gone.
   */
  public void _jspDestroy() {
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.release();
    this._005fjspx_005ftagPool_005fnested_005froot_005fname.release();
    this._005fjspx_005ftagPool_005fnested_005fprop_005fproperty.release();
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.release();
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.release();
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005fonchange_005fproperty_005foptionsProperty.release();
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty.release();
    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.release();
  }

  /**
   * Writes the whole fragment for one request: method check, page context setup, bean resolution,
   * then the nested tag tree, with a common error path and a finally block that always returns the
   * page context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The method filter is skipped when the request is an error dispatch, so the page can still
    // render as an error page whatever the failing request's method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body; no page context is created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, is refused with status 405 and the same Allow
      // header, before any output is produced.
      if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method)))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

        return;
      }
    }

    // Locals are declared before the try block so the catch and finally clauses can see them;
    // _jspx_page_context stays null if getPageContext throws, and releasePageContext is then given
    // null.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type, including UTF-8, is set before the page context creates its writer so
      // the writer encodes with that charset.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error-page URL, a session is required, an 8192-character output buffer
      // and autoflush on; once output passes 8192 characters the buffer is flushed and the
      // response becomes committed, which limits what the catch block can still clear.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace left by directives and by the inlined fragments is written out verbatim; it
      // affects only spacing in the HTML.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

      out.write(13);
      out.write(10);

      // Exposes the EditGeneralBean attribute, looked up in every scope, under the extra name
      // EditTabsBean in page scope, then copies it into a local of the same name and declared
      // type.
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);

      _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditGeneralBean");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // A doEndTag result of 5 is the standard SKIP_PAGE code; the page stops here and the handler
      // is not returned to its pool on that path.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
        return;
      }
      // The handler goes back to the pool only after doEndTag, so no other tag can receive it
      // while it still holds this tag's state.
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      EditGeneralBean EditTabsBean = null;
      EditTabsBean = (EditGeneralBean)_jspx_page_context.findAttribute("EditTabsBean");

      out.write(13);
      out.write(10);

      // Reads the nested property mariaDB.appliedModule of EditGeneralBean, that is
      // getMariaDB().getAppliedModule(), and stores the result as AppliedModuleBean in request
      // scope, where it stays visible for the rest of the request, not just this page context.
      DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f1.setParent(null);

      _jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
      _jspx_th_bean_005fdefine_005f1.setName("EditGeneralBean");
      _jspx_th_bean_005fdefine_005f1.setProperty("mariaDB.appliedModule");
      _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_bean_005fdefine_005f1.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
      if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
        return;
      }
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
      AppliedModuleBean AppliedModuleBean = null;
      // findAttribute searches page, request, session and application scope in that order, so this
      // picks up the request-scope value just defined.
      AppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");

      out.write(13);
      out.write(10);

      // Makes EditGeneralBean the root of nested property paths; every nested tag below resolves
      // its property relative to this root and any enclosing nested:property.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_005fname.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);

      _jspx_th_nested_005froot_005f0.setName("EditGeneralBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // A start result of 0 (SKIP_BODY) skips the whole body, 1 (EVAL_BODY_INCLUDE) writes the
      // body straight to the current writer, and any other value (EVAL_BODY_BUFFERED) pushes a
      // body buffer so out points into that buffer until it is popped.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is repeated while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other result
        // leaves the loop.
        while (true) {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");

          NestedPropertyTag _jspx_th_nested_005fprop_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fnested_005fprop_005fproperty.get(NestedPropertyTag.class);
          _jspx_th_nested_005fprop_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fprop_005f0.setParent(_jspx_th_nested_005froot_005f0);

          // Moves the nesting base to mariaDB; for example the property appliedModule.type used
          // below resolves to EditGeneralBean.mariaDB.appliedModule.type.
          _jspx_th_nested_005fprop_005f0.setProperty("mariaDB");
          int _jspx_eval_nested_005fprop_005f0 = _jspx_th_nested_005fprop_005f0.doStartTag();
          // Same start-result handling as the root tag: skip, write directly, or redirect out into
          // a pushed body buffer.
          if (_jspx_eval_nested_005fprop_005f0 != 0) {
            if (_jspx_eval_nested_005fprop_005f0 != 1) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fprop_005f0);
            }
            while (true) {
              out.write("\r\n\t\t<h2>");
              // Each helper returns true only when its tag answered SKIP_PAGE, and the page then
              // stops without writing the closing markup.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");

              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

              out.write(13);
              out.write(10);

              // Defines AppliedModuleBean again, this time in page scope, from the request-scope
              // attribute of the same name; name and id are equal, so the value is the one set by
              // the earlier request-scope define.
              DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid.get(DefineTag.class);
              _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_bean_005fdefine_005f2.setId("AppliedModuleBean");
              _jspx_th_bean_005fdefine_005f2.setName("AppliedModuleBean");
              _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
              if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f2);
              // The local is refreshed from the page context so the scriptlet code below works
              // with the bean found by the inner define; getPage on it is used by all three option
              // loops, so the attribute must be present.
              AppliedModuleBean = null;
              AppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");

              // Opens the inline script; statements written inside the ready handler run once the
              // browser has parsed the document.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");

              out.write(13);
              out.write(10);

              out.write(9);

              // Builds a cookie statement whose value is the current appliedModule.appliedModule
              // written by the nested:write helper; the secure option limits the cookie to HTTPS
              // connections.
              out.write("\r\n\t$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write("\", { secure: true });\r\n\t");

              // Compares the nested appliedModule.type against the name of the DEFAULT value type;
              // the body runs only when they are equal.
              NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");

              _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              if (_jspx_eval_nested_005fequal_005f0 != 0) {
                while (true) {
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  out.write(13);
                  out.write(10);
                  out.write(9);

                  out.write(13);
                  out.write(10);
                  out.write(9);

                  // NestedEqualTag does not ask for repetition, so doAfterBody does not return 2
                  // here and the body runs at most once.
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();

                  if (evalDoAfterBody != 2)
                  {
                    break;
                  }
                }
              }
              // Skip-page check and pool return follow the same order for every inline tag: test
              // doEndTag first, then reuse.
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
              out.write(13);
              out.write(10);
              out.write(9);
              // Emits, inside the ready handler, script that disables the three mode radio buttons
              // when modeBean.enable is not true.
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              // Starts changeOS, called by the platform select; an empty value returns before the
              // module list is emptied, so choosing a blank entry keeps the current options.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");

              // The compared OS names come from Policy.OS constants and must equal the option
              // values of appliedModule.osBean.optionList; if none matches, the module list has
              // already been emptied and stays empty.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");

              // Runs on the server for every request, before the browser picks an OS: all three
              // lists are computed and each option becomes one append statement in the matching
              // branch of the script.
              for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean.getPage())) {

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // Both parts are escaped for a JavaScript string literal because they sit inside
                // single quotes; a value such as O'Neil is written as O\'Neil, so it cannot end
                // the string early.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                // Writes the double quote that closes the value attribute and the greater-than
                // sign that closes the opening option tag, as raw character codes.
                out.write(34);
                out.write(62);
                // The option's key becomes the visible text and its value the submitted value; for
                // value v and key k the line emitted is an append of an option with value v and
                // text k.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");

              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t");

              // The second platform list is fetched without the extra product-code argument that
              // the first call passes.
              for (SelectOption option : EditUser.getMacTypeList(request, AppliedModuleBean.getPage())) {

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");

              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t");

              // Third platform list, built the same way and written into the last branch of
              // changeOS.
              for (SelectOption option : EditUser.getLinuxTypeList(request, AppliedModuleBean.getPage())) {

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t");

                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // After refilling, the script selects the option whose value is FILE, then hides
              // every module-specific block, so a platform change always resets to the plain file
              // module view.
              out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");

              out.print("FILE");
              out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");

              // The method block for the last module is hidden together with the four version
              // blocks, keeping all five hidden after a platform change.
              out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");

              // changeAppliedModule shows at most one of the five blocks; its compared strings
              // must equal the module values offered in the module list and the values the
              // server-side notEqual tags test, or initial and interactive visibility disagree.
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

              out.print("Microsoft SQL Server");
              // The final else hides all five blocks, which covers the file module and any other
              // value not listed.
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");

              // changeSettings runs after the visibility toggles; validateName checks the field
              // with id appliedModuleName, which is the styleId the name text input receives.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");

              // Hidden inputs carry appliedModule.id and appliedModule.type so both post back with
              // the form even though the user cannot edit them.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Name label, line break, then the text input bound to appliedModule.name.
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);

              // The platform block is written only when appliedModule.type equals the DEFAULT type
              // name; otherwise neither platform select is rendered.
              NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");

              _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != 0) {
                while (true) {
                  // The opening div tag is left unfinished so the notEqual helper can place its
                  // style attribute inside it before the closing bracket is written.
                  out.write("\r\n<div");
                  // Hides the platform block with display:none unless appliedModule.osBean.show is
                  // true; it must run between the open tag text and the closing bracket.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  // In add mode the platform select is editable and calls changeOS on change.
                  NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);

                  // mode is resolved relative to the nesting base, so this reads
                  // EditGeneralBean.mariaDB.mode.
                  _jspx_th_nested_005fequal_005f2.setProperty("mode");

                  _jspx_th_nested_005fequal_005f2.setValue("add");
                  int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f2 != 0) {
                    while (true) {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  // In edit mode the same select is rendered disabled and without onchange; when
                  // mode is neither add nor edit, for example view, no platform select is written
                  // at all.
                  NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f1);

                  _jspx_th_nested_005fequal_005f3.setProperty("mode");

                  _jspx_th_nested_005fequal_005f3.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f3 != 0) {
                    while (true) {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                  // Closes the platform block; its outer equal tag is then asked whether to
                  // repeat, which it does not.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                  if (evalDoAfterBody != 2) break;
                }
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
              // The module label is written for every value type, but the module selects below
              // still depend on mode.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fprop_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n");

              // Add mode: module select with id appliedModuleList, the id changeOS empties and
              // refills.
              NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f4.setProperty("mode");

              _jspx_th_nested_005fequal_005f4.setValue("add");
              int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
              if (_jspx_eval_nested_005fequal_005f4 != 0) {
                while (true) {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                  if (evalDoAfterBody != 2) break;
                }
              }
              if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
              out.write(13);
              out.write(10);

              // Edit mode: module select rendered disabled, so the chosen module cannot be changed
              // after creation.
              NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f5.setProperty("mode");

              _jspx_th_nested_005fequal_005f5.setValue("edit");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != 0) {
                while (true) {
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  out.write(13);
                  out.write(10);

                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != 2) break;
                }
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              out.write("\r\n\r\n");

              // All five module-specific blocks are written only when appliedModule.selectVersion
              // is true; if it is anything else, none of their divs exist and the script's
              // setVisible calls target missing ids.
              NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");

              _jspx_th_nested_005fequal_005f6.setValue("true");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != 0) {
                while (true) {
                  // Each block opens a div whose id is a target of the script's setVisible calls;
                  // the notEqual tag adds display:none unless the current module equals the string
                  // it compares, so on first render at most one block shows.
                  out.write("\r\n<div id=\"msExServerVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f6);

                  // For example, when appliedModule.appliedModule equals the string compared here,
                  // this div is written without a style attribute while the other four receive
                  // display:none.
                  _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");

                  _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
                    while (true) {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // Label for the first version block, followed by its add-mode and edit-mode
                  // selects.
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  // The add/edit pair is repeated inside every block: the add branch renders an
                  // enabled select, the edit branch the same select disabled.
                  NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f7.setProperty("mode");

                  _jspx_th_nested_005fequal_005f7.setValue("add");
                  int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f7 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f8.setProperty("mode");

                  _jspx_th_nested_005fequal_005f8.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f8 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                  // Second block, with id msExMailVersion, built like the first with its own
                  // module string and version list.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");

                  _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
                    while (true) {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f9.setProperty("mode");

                  _jspx_th_nested_005fequal_005f9.setValue("add");
                  int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f9 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f10.setProperty("mode");

                  _jspx_th_nested_005fequal_005f10.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f10 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                  // Third block, with id msHyperVVersion; its add-mode select has no onchange
                  // handler.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");

                  _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
                    while (true) {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f11.setProperty("mode");

                  _jspx_th_nested_005fequal_005f11.setValue("add");
                  int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f11 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f12.setProperty("mode");

                  _jspx_th_nested_005fequal_005f12.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f12 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                  // Fourth block, with id vmwareVersion; its add-mode select calls
                  // changeVMwareVersion.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");

                  _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
                    while (true) {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f13.setProperty("mode");

                  _jspx_th_nested_005fequal_005f13.setValue("add");
                  int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f13 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f14.setProperty("mode");

                  _jspx_th_nested_005fequal_005f14.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f14 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                  out.write("\r\n</div>\r\n");

                  // Fifth block, with id mssqlMethod: instead of a version it offers the
                  // backup-method list of appliedModule.mssql.
                  out.write("\r\n<div id=\"mssqlMethod\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");

                  _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f6 != 0) {
                    while (true) {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f15.setProperty("mode");

                  _jspx_th_nested_005fequal_005f15.setValue("add");
                  int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f15 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f16.setProperty("mode");

                  _jspx_th_nested_005fequal_005f16.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f16 != 0) {
                    while (true) {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                      if (evalDoAfterBody != 2) break;
                    }
                  }
                  if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
                  out.write("\r\n</div>\r\n");

                  // The selectVersion equal tag is asked whether to repeat its body after all five
                  // blocks; it does not, so the body runs once.
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                  if (evalDoAfterBody != 2) break;
                }
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
              out.write(13);
              out.write(10);

              // The mode block is written only when appliedModule.type equals the PREEMPTED type
              // name, so a value shows either the platform and module selects or these radios,
              // never both.
              NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fprop_005f0);

              _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");

              _jspx_th_nested_005fequal_005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
              if (_jspx_eval_nested_005fequal_005f17 != 0) {
                while (true) {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // All three radios share appliedModule.modeBean.mode, so the browser treats them
                  // as one group and the one whose value equals the current mode is rendered
                  // checked.
                  NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.get(NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");

                  // Radio values are the names of the ValueMode constants, so the submitted mode
                  // is always one of those names.
                  _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());

                  // The ids prepend, append and override are the ones the ready-handler script
                  // disables when modeBean.enable is not true.
                  _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
                  // The start result is ignored because a radio tag has no body to evaluate.
                  _jspx_th_nested_005fradio_005f0.doStartTag();
                  if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.reuse(_jspx_th_nested_005fradio_005f0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // Second radio, for the APPEND mode name.
                  NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.get(NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");

                  _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());

                  _jspx_th_nested_005fradio_005f1.setStyleId("append");
                  _jspx_th_nested_005fradio_005f1.doStartTag();
                  if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.reuse(_jspx_th_nested_005fradio_005f1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // Third radio, for the OVERRIDE mode name.
                  NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.get(NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");

                  _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());

                  _jspx_th_nested_005fradio_005f2.setStyleId("override");
                  _jspx_th_nested_005fradio_005f2.doStartTag();
                  if (_jspx_th_nested_005fradio_005f2.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fstyleId_005fproperty_005fvalue.reuse(_jspx_th_nested_005fradio_005f2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);

                  // After the three radios the PREEMPTED equal tag ends without repetition.
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                  if (evalDoAfterBody != 2) break;
                }
              }
              if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
              out.write(13);
              out.write(10);

              // Spacing and whitespace from the inlined fragment come next, ahead of the shared
              // include.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");

              out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

              out.write(13);
              out.write(10);
              // Includes commonSQL.jsp at request time through the current writer, which may be a
              // pushed body buffer; flush false keeps buffered output unflushed, so the response
              // is not committed by the include.
              JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);

              out.write("\r\n\t\t");

              // The nested:property body repeats only if doAfterBody returns 2; otherwise the loop
              // ends.
              int evalDoAfterBody = _jspx_th_nested_005fprop_005f0.doAfterBody();
              if (evalDoAfterBody != 2) break;
            }
            // A body buffer was pushed only when doStartTag returned neither 0 nor 1, so it is
            // popped only then, restoring out to the enclosing writer.
            if (_jspx_eval_nested_005fprop_005f0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // The nested:property is ended before the closing divs of the outer container are
          // written.
          if (_jspx_th_nested_005fprop_005f0.doEndTag() == 5) {
            return;
          }
          this._005fjspx_005ftagPool_005fnested_005fprop_005fproperty.reuse(_jspx_th_nested_005fprop_005f0);
          // Closes the two container divs opened at the start of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != 2) {
            break;
          }
        }
        // Pops the root tag's body buffer under the same rule, restoring out to the page writer.
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
        return;
      }
      // The root handler returns to its pool last, after every nested tag that used it as parent
      // has finished.
      this._005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // out may still point into a pushed body buffer when the failure happened, so it is reset
        // to the page's top-level writer first.
        out = _jspx_out;
        if (out != null) {
          if (out.getBufferSize() != 0)
            try {
              // If part of the response has already gone out, the buffered rest is flushed;
              // otherwise the buffer is cleared so error output does not follow half-rendered
              // markup. An IOException while doing this is ignored so the original error is still
              // handled.
              if (response.isCommitted())
                out.flush();
              else
                out.clearBuffer();
            } catch (IOException e) {
            }
        }
        // The page context forwards the failure to its error handling; without a page context, the
        // failure is wrapped in a ServletException and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns after SKIP_PAGE, so the page context is always
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized heading text for the message key set below; returns true only when the
   * tag answered SKIP_PAGE, in which case the handler is left out of the pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.values.general.MariaDBServer");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Prints the nested property appliedModule.appliedModule, resolved under mariaDB, straight into
   * the cookie statement of the script.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Emits three script statements that disable the radio buttons with ids prepend, append and
   * override, but only when appliedModule.modeBean.enable is not the string true.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Takes the writer from the page context rather than a parameter, which yields the current top
    // of the body stack, the same writer the caller is using.
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");

    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
      while (true) {
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");

        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Writes a hidden input bound to appliedModule.id so the value's identity is posted back with
   * the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes a hidden input bound to appliedModule.type; the type also decides, on the next render,
   * whether the platform or the mode section appears.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag)this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Writes the label for the name field from the message key set below.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the text input for appliedModule.name, 50 characters wide, with the id
   * appliedModuleName that the script's validateName checks.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");

    _jspx_th_nested_005ftext_005f0.setSize("50");

    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Adds a display:none style attribute to the platform block's opening div unless
   * appliedModule.osBean.show is true; the parent passed in is the DEFAULT-type equal tag.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Uses the page context's current writer so the attribute lands inside the same buffer as the
    // caller's div text.
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);

    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");

    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
      while (true) {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Writes the platform label above the platform select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);

    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Add-mode platform select: options from appliedModule.osBean.optionList, selected value bound
   * to appliedModule.osBean.os, and changeOS receives the chosen value on every change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);

    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");

    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");

    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Edit-mode platform select with the same bindings but disabled and without onchange, so the
   * platform is shown but cannot be changed.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);

    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");

    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");

    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the label above the applied-module select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fprop_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fprop_005f0);

    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Add-mode module select: options from appliedModule.appliedModuleList, value bound to
   * appliedModule.appliedModule, and id appliedModuleList so changeOS can empty and refill it;
   * changes call changeAppliedModule with the select and its value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005fonchange_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f4);

    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");

    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");

    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");

    _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005fonchange_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Edit-mode module select with the same list and value, disabled and without an id or onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f5);

    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");

    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");

    _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * Writes the label of the first version block from the message key set below.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Add-mode select for the first version block, bound to appliedModule.msExServer.version and
   * calling changeMSExServerVersion on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f7);

    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");

    _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Edit-mode counterpart of the first version select, same bindings but disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f8);

    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");

    _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Writes the label of the second version block, the one with id msExMailVersion, from the
   * message key set below.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Add-mode select for the second version block, bound to appliedModule.msExMail.version; it has
   * no onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f9);

    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Edit-mode counterpart of the second version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f10);

    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");

    _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Writes the label of the third version block, the one with id msHyperVVersion.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Add-mode select for the third version block, bound to appliedModule.msHyperV.version, with no
   * onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f11);

    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }

  /**
   * Edit-mode counterpart of the third version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f12);

    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");

    _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * Writes the label of the fourth version block, the one with id vmwareVersion.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Add-mode select for the fourth version block, bound to appliedModule.vmware.version and
   * calling changeVMwareVersion on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f13);

    _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");

    _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
    return false;
  }

  /**
   * Edit-mode counterpart of the fourth version select, disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f14);

    _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");

    _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f11 = _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
    return false;
  }

  /**
   * Writes the label of the method block, the one with id mssqlMethod, from the message key set
   * below.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Add-mode method select: options from appliedModule.mssql.bkpMethodTypeList, value bound to
   * appliedModule.mssql.bkpMethodType, calling changeMssqlMethod on change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f15);

    _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");

    _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");

    _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fonchange_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
    return false;
  }

  /**
   * Edit-mode counterpart of the method select, disabled and without onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag)this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f16);

    _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");

    _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");

    _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fnested_005fselect_0026_005fdisabled_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
    return false;
  }

  /**
   * Writes the label above the three mode radio buttons of the PREEMPTED section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f17);

    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the text shown after the prepend radio button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f17);

    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the text shown after the append radio button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f17);

    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the text shown after the override radio button; it is the last tag in the PREEMPTED
   * section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f17);

    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5)
      return true;
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }
}

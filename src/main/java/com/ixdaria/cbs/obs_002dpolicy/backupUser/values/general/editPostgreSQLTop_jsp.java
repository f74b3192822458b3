/*
 * Renders, as a servlet page, the top of a form for editing one applied-module value in the
 * postgreSQL section of EditGeneralBean, together with the client-side script that drives that
 * form. _jspInit fills the tag handler pools, _jspService renders each request through them, and
 * _jspDestroy releases them, so the pools are the only mutable state shared across requests. A
 * request passes a method gate, binds EditGeneralBean's postgreSQL.appliedModule into request and
 * page scope, and opens a nested scope on EditGeneralBean's postgreSQL property. Inside that scope
 * it writes the script, then emits fields chosen by appliedModule.type, mode and
 * appliedModule.selectVersion, and finally includes commonSQL.jsp. Each private helper renders one
 * tag and returns true when rendering must stop, which every caller turns into an immediate
 * return.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * One instance serves all requests for this page, so per-request values live only in _jspService
 * locals and the page context. Instance fields hold objects shared by every request: the tag
 * handler pools, plus the expression factory and instance manager once they are created. The three
 * interfaces let the runtime ask the page for its dependencies, its directive settings and its
 * import lists through the getters below.
 */
public final class editPostgreSQLTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

    /**
     * The default JspFactory is shared by all requests. _jspService uses it to obtain a
     * PageContext at the start of a request and to release it in the finally block, and
     * _jsp_getExpressionFactory uses it to reach the application-wide JSP context.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Keys are the paths of the two pages this page depends on, each mapped to a long value; the map
   * is built once in the static block and handed out as is by getDependants.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

    static {
        // The initial capacity of 2 matches the two entries put into the map below it.
        _jspx_dependants = new java.util.HashMap<String,Long>(2);
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
        _jspx_dependants.put("/obs-access/user/backupSet/general/postgresql.jsp", Long.valueOf(1741770091572L));
    }

  /**
   * Package names whose classes the page may use by simple name; the runtime reads them through
   * getPackageImports.
   */
  private static final java.util.Set<String> _jspx_packageImports;
    static {
        // A LinkedHashSet keeps the packages in insertion order when the set is iterated.
        _jspx_packageImports = new java.util.LinkedHashSet<String>(8);
        _jspx_packageImports.add("java.util");
        _jspx_packageImports.add("java.net");
        _jspx_packageImports.add("jakarta.servlet");
        _jspx_packageImports.add("java.io");
        _jspx_packageImports.add("jakarta.servlet.http");
        _jspx_packageImports.add("jakarta.servlet.jsp");
    }

  /**
   * Fully qualified classes the page imports one by one; getClassImports returns this set to the
   * runtime.
   */
  private static final java.util.Set<String> _jspx_imports_classes;
    static {
        // Insertion order is kept here as well, so the classes are listed in the order they were
        // added.
        _jspx_imports_classes = new java.util.LinkedHashSet<String>(18);
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
        _jspx_imports_classes.add("java.text.DecimalFormat");
        _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
        _jspx_imports_classes.add("java.util.Locale");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    }

  /**
   * Each pool caches handler instances of one tag class for one set of attributes, as its name
   * lists. A handler is taken with get, configured, run through doStartTag and doEndTag, then
   * handed back with reuse. When doEndTag returns SKIP_PAGE, the code returns before calling
   * reuse, so that handler does not go back to its pool.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_bean_define_type_property_toScope_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
  /**
   * Three pools hold the same SelectTag class and differ only in the attribute set. This one
   * serves selects that get an onchange handler; the next serves selects marked disabled; the one
   * after also sets a styleId. A handler is only ever configured with its own pool's attributes.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
  /**
   * This select pool serves handlers that get only property and optionsProperty. The add-mode
   * selects for appliedModule.msExMail and appliedModule.msHyperV draw from it.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody;
  private TagHandlerPool _jspx_tagPool_nested_radio_property_styleId_value_nobody;

    /**
     * Both fields start null and are set lazily by the getters below. volatile makes a reference
     * written by one thread visible to the next thread's unsynchronized null check.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the same shared map on every call, so a caller that modified it would change it for
   * every later caller.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

    /**
     * Returning false tells the runtime not to treat an EL identifier that cannot be resolved as
     * an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the factory exists, and the
     * inner check stops two threads that both saw null from each creating and storing one. The
     * factory comes from the application context of this servlet's ServletContext, so every page
     * in the same application reaches the same context.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Follows the same double-checked pattern as _jsp_getExpressionFactory. The instance manager
     * is looked up once from this servlet's ServletConfig and then reused for the life of the
     * instance.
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
   * Creates all fifteen pools from this servlet's ServletConfig. This must run before the first
   * _jspService call, because the service method calls get on these fields and would throw
   * NullPointerException on any pool still null.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_property_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_property_styleId_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the fifteen pools that _jspInit created. Once this has run, the handlers they
   * cached are gone, and _jspService must not run again until _jspInit has been called anew.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody.release();
    _jspx_tagPool_bean_define_type_property_toScope_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_radio_property_styleId_value_nobody.release();
  }

  /**
   * Renders the whole page in one pass. Every tag is run in document order, and output goes to
   * out, which the enclosing body tags may swap for a buffer and later restore. Any tag ending
   * with SKIP_PAGE causes an immediate return; the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The method gate is bypassed for error dispatches, so an error forwarded here can render
    // whatever HTTP method the failing request used. For example, a DELETE request gets the Allow
    // header and a 405, while an OPTIONS request gets only the Allow header and an empty body.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // These locals are declared outside the try so the catch and finally blocks can reach them.
    // _jspx_out and _jspx_page_context stay null if getPageContext throws, and the catch block
    // checks for that before using them.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type, including UTF-8, is set before the page context creates its writer, so
      // that the writer encodes with that charset. getPageContext takes no error page URL, joins
      // or creates a session, uses an 8192-character buffer and flushes automatically when the
      // buffer fills. Once a flush has happened the response is committed, which decides which
      // path the catch block takes.
      response.setContentType("text/html; charset=utf-8");
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These blank lines come before any markup and are sent as part of the response body.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
 
    // Looks up EditGeneralBean and stores it again as EditTabsBean, typed as EditGeneralBean, in
    // page scope, since no toScope is given. This runs before any nested tag, so the binding
    // already exists when the rest of the page renders.
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_0.setParent(null);
    _jspx_th_bean_define_0.setId("EditTabsBean");
    _jspx_th_bean_define_0.setName("EditGeneralBean");
    _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
    int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
    // A define tag ends with SKIP_PAGE only if it asks to abandon the page; the early return then
    // skips reuse, and the finally block releases the page context.
    if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
    com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean EditTabsBean = null;
    // findAttribute searches the page, request, session and application scopes in that order. Here
    // it finds the page-scoped value the define tag just stored.
    EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
    out.write('\r');
    out.write('\n');
 
    // Reads the property path postgreSQL.appliedModule from EditGeneralBean and stores the result
    // as AppliedModuleBean in request scope. Request scope is what makes the value visible to
    // commonSQL.jsp: the include at the end of the page runs with its own page context but shares
    // this request.
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_1.setParent(null);
    _jspx_th_bean_define_1.setId("AppliedModuleBean");
    _jspx_th_bean_define_1.setName("EditGeneralBean");
    _jspx_th_bean_define_1.setProperty("postgreSQL.appliedModule");
    _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
    _jspx_th_bean_define_1.setToScope("request");
    int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
    if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_bean_define_type_property_toScope_name_id_nobody.reuse(_jspx_th_bean_define_1);
    com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
    // The request-scoped AppliedModuleBean is reachable here because page scope holds no attribute
    // of that name at this point.
    AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
    out.write('\r');
    out.write('\n');
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_0.setParent(null);
    _jspx_th_nested_root_0.setName("EditGeneralBean");
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    // If doStartTag returns SKIP_BODY, the whole block is left out. If it returns
    // EVAL_BODY_INCLUDE, the body writes straight into out. For any other value, out is replaced
    // by a body-content buffer, which must be undone by the popBody call after the loop. The two
    // calls test the same condition so they stay paired.
    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
      // The body runs once and is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        //  nested:property
        org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
        _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
        _jspx_th_nested_property_0.setProperty("postgreSQL");
        int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          // Uses the same buffering rule as the root tag. The matching popBody after this tag's
          // loop restores the writer that was current before it, so the root's buffer, if any,
          // receives the output again.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
          do {
            out.write("\r\n\t\t<h2>");
            // The heading text comes from MessageHelper under the key POSTGRESQL_SERVER, using the
            // locale WebResources derives from this request.
            out.print( MessageHelper.getMessage("POSTGRESQL_SERVER", WebResources.getRequestLocale(request), false, false, null) );
            out.write("</h2>\r\n\t\t");
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
 
    // Takes the request-scoped AppliedModuleBean and stores it again under the same name in page
    // scope. This handler's parent is the nested property tag, not null, because it runs inside
    // that tag's body.
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
    _jspx_th_bean_define_2.setId("AppliedModuleBean");
    _jspx_th_bean_define_2.setName("AppliedModuleBean");
    _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
    int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
    if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_2);
    com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean_1 = null;
    // findAttribute checks page scope first, so AppliedModuleBean_1 is the value this define just
    // placed there. Its getPage() later picks the option lists that the script embeds.
    AppliedModuleBean_1 = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
    // Opens an inline script. The code inside $(document).ready runs only after the whole document
    // has been parsed, so it can reach form elements that this page emits further down.
    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
    out.write('\r');
    out.write('\n');
    out.write('\t');
    // Writes a client-side cookie named appliedModule whose value is the nested property
    // appliedModule.appliedModule. The value is written by the helper directly between the quotes
    // of the script string. The secure option limits the cookie to HTTPS requests.
    out.write("\r\n\t$.cookie(\"appliedModule\", \"");
    if (_jspx_meth_nested_write_0((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
      return;
    out.write("\", { secure: true });\r\n\t");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("appliedModule.type");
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
      } while (_jspx_th_nested_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // A logic tag's doEndTag decides whether the rest of the page still renders. SKIP_PAGE ends
    // the request right here.
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    out.write('\r');
    out.write('\n');
    out.write('\t');
    // Adds, inside the ready handler, code that disables the radios with ids prepend, append and
    // override whenever appliedModule.modeBean.enable is not "true". Those radios are emitted
    // later and only for the PREEMPTED type, which is why this code can only run once the document
    // is ready.
    if (_jspx_meth_nested_notEqual_0((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
      return;
    // changeOS returns at once when it gets an empty value. Otherwise it empties
    // #appliedModuleList and refills it with the options of the chosen OS, comparing the value
    // against the names of the Policy.OS constants printed into the script.
    out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
    out.print( Policy.OS.WINDOWS.getName());
    out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
     // The server runs this loop while rendering, not the browser. For each SelectOption, it emits
     // one append call; getValue becomes the option value and getKey the visible text. The list
     // depends on this request and on AppliedModuleBean_1.getPage(), and the call also passes the
     // literal "OBM".
     for (com.ixdaria.atl.jsp.SelectOption appliedModuleBean : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean_1.getPage())) { 
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        // escapeEcmaScript runs because the value is placed inside a single-quoted script string.
        // A key such as it's would end up as it\'s, so the quote cannot end the literal early or
        // add script code.
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getValue()));
        out.write("\">");
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getKey()));
        out.write("</option>');\r\n\t\t");
         }
        out.write("\r\n\t} else if (value == \"");
        out.print( Policy.OS.MAC.getName());
        out.write("\") {\r\n\t\t");
     // This branch builds the options for the second OS in the same way. The list comes from
     // getMacTypeList, which takes only the request and the page.
     for (com.ixdaria.atl.jsp.SelectOption appliedModuleBean : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request, AppliedModuleBean_1.getPage())) { 
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getValue()));
        out.write("\">");
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getKey()));
        out.write("</option>');\r\n\t\t");
         }
        out.write("\r\n\t} else if (value == \"");
        out.print( Policy.OS.LINUX.getName());
        out.write("\") {\r\n\t\t");
     // The third branch works the same way, with the list from getLinuxTypeList. An OS value that
     // matches none of the three branches leaves the list empty, because it was already cleared
     // above.
     for (com.ixdaria.atl.jsp.SelectOption appliedModuleBean : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request, AppliedModuleBean_1.getPage())) { 
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getValue()));
        out.write("\">");
        out.print( StringEscapeUtils.escapeEcmaScript(appliedModuleBean.getKey()));
        out.write("</option>');\r\n\t\t");
         }
        // After a refill, the list is set to the option "FILE" and every module-specific block is
        // hidden. This way a block for the previously chosen module does not stay visible after
        // the OS changes.
        out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
        out.print( "FILE");
        out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
        // changeAppliedModule shows at most one of the five blocks, the one whose module literal
        // equals the chosen value, and hides the other four. Any other value hides all five. It
        // then hands the element and the value on to changeSettings.
        out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
        // The five module literals here must equal the ones the server-side notEqual tags compare
        // further down. That way the blocks visible when the page loads match what this function
        // would show for the same selection.
        out.print( "Microsoft Exchange Server");
        out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
        out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
        out.print( "Microsoft Exchange Mail (MAPI)");
        out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
        out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
        out.print( "Microsoft Windows Virtualization");
        out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
        out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
        out.print( "VMware Virtualization");
        out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
        out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
        out.write("\r\n\t} else if (value == \"");
        out.print( "Microsoft SQL Server");
        out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
        // validateName checks the field with id appliedModuleName, the id given to the name input
        // by _jspx_meth_nested_text_0, against EMPTY_NAME. It returns false as soon as
        // validateFieldByID reports a failure.
        out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
        // Two hidden fields carry appliedModule.id and appliedModule.type in the submitted form,
        // each resolved within the postgreSQL nested scope. A true return means a tag ended with
        // SKIP_PAGE, so rendering stops.
        if (_jspx_meth_nested_hidden_0((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_hidden_1((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\r\n");
        // The label from the key jsp.obs.policy.Name goes above the text input for
        // appliedModule.name.
        if (_jspx_meth_bean_message_0((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_text_0((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('\r');
        out.write('\n');
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_equal_1.setProperty("appliedModule.type");
        _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
        int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
        if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n<div");
            // The helper is called between "<div" and ">", so what it writes lands in the
            // attribute position of the div's opening tag. It adds display:none when
            // appliedModule.osBean.show is not "true".
            if (_jspx_meth_nested_notEqual_1((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
              return;
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_1((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
              return;
            out.write("<br>\r\n\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
            _jspx_th_nested_equal_2.setProperty("mode");
            _jspx_th_nested_equal_2.setValue("add");
            int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
            if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_select_0((JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
            _jspx_th_nested_equal_3.setValue("edit");
            int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
            if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_select_1((JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
            out.write("\r\n</div>\r\n");
          } while (_jspx_th_nested_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
        // The applied-module label and selects hang directly from the nested property tag, not
        // from the DEFAULT check. So they render for every type, including PREEMPTED.
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_message_2((JspTag) _jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("<br>\r\n");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_equal_4.setProperty("mode");
        _jspx_th_nested_equal_4.setValue("add");
        int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
        if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t<div class=\"cbs-dropdown\">");
            if (_jspx_meth_nested_002dpriv_select_2((JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
              return;
            out.write("</div>\r\n");
          } while (_jspx_th_nested_equal_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
            if (_jspx_meth_nested_002dpriv_select_3((JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
              return;
            out.write("</div>\r\n\t");
            out.write('\r');
            out.write('\n');
          } while (_jspx_th_nested_equal_5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
        out.write("\r\n\r\n");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
        _jspx_th_nested_equal_6.setValue("true");
        int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
        if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            // The div id has to stay msExServerVersion, because the setVisible calls in the script
            // select it by that id.
            out.write("\r\n<div id=\"msExServerVersion\"");
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
            _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
            int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
            if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" style=\"display:none\"");
              } while (_jspx_th_nested_notEqual_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_3((JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
              return;
            out.write("<br>\r\n\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_equal_7.setProperty("mode");
            _jspx_th_nested_equal_7.setValue("add");
            int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
            if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_select_4((JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                if (_jspx_meth_nested_002dpriv_select_5((JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
            // The msExMailVersion block follows the same pattern, bound to appliedModule.msExMail.
            // Its add-mode select comes from the pool without onchange, so choosing a version
            // there triggers no script.
            out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
            _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
            int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
            if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" style=\"display:none\"");
              } while (_jspx_th_nested_notEqual_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_4((JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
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
                if (_jspx_meth_nested_002dpriv_select_6((JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                if (_jspx_meth_nested_002dpriv_select_7((JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
            // The msHyperVVersion block is bound to appliedModule.msHyperV. As with msExMail, its
            // add-mode select has no onchange handler.
            out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
            _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
            int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
            if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" style=\"display:none\"");
              } while (_jspx_th_nested_notEqual_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_5((JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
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
                if (_jspx_meth_nested_002dpriv_select_8((JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                if (_jspx_meth_nested_002dpriv_select_9((JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
            // The vmwareVersion block is bound to appliedModule.vmware. Its add-mode select calls
            // a version-change handler on change, and the edit-mode select is disabled.
            out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
            _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
            int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
            if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" style=\"display:none\"");
              } while (_jspx_th_nested_notEqual_5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_6((JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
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
                if (_jspx_meth_nested_002dpriv_select_10((JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                if (_jspx_meth_nested_002dpriv_select_11((JspTag) _jspx_th_nested_equal_14, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
            out.write("\r\n</div>\r\n");
            out.write('\r');
            out.write('\n');
            // The mssqlMethod block differs from the four version blocks. Its selects are bound to
            // appliedModule.mssql.bkpMethodType, with options from bkpMethodTypeList, and the
            // label uses the key jsp.obs.access.user.backupSets.destination.Mode.
            out.write("<div id=\"mssqlMethod\"");
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
            _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
            _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
            int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
            if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write(" style=\"display:none\"");
              } while (_jspx_th_nested_notEqual_6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            if (_jspx_meth_bean_message_7((JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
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
                if (_jspx_meth_nested_002dpriv_select_12((JspTag) _jspx_th_nested_equal_15, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                if (_jspx_meth_nested_002dpriv_select_13((JspTag) _jspx_th_nested_equal_16, _jspx_page_context))
                  return;
                out.write("</div>\r\n\t");
              } while (_jspx_th_nested_equal_16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
            out.write("\r\n</div>\r\n");
          } while (_jspx_th_nested_equal_6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
        _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_equal_17.setProperty("appliedModule.type");
        _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
        int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
        if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_message_8((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  nested:radio
            org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_styleId_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
            _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
            _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
            _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
            // The styleIds prepend, append and override are the ids that the ready handler
            // disables when modeBean.enable is not "true". Renaming them would break that link.
            _jspx_th_nested_radio_0.setStyleId("prepend");
            int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
            if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_radio_property_styleId_value_nobody.reuse(_jspx_th_nested_radio_0);
            out.write("&nbsp;");
            if (_jspx_meth_bean_message_9((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  nested:radio
            org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_styleId_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
            _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
            _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
            _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
            _jspx_th_nested_radio_1.setStyleId("append");
            int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
            if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_radio_property_styleId_value_nobody.reuse(_jspx_th_nested_radio_1);
            out.write("&nbsp;");
            if (_jspx_meth_bean_message_10((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  nested:radio
            org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_styleId_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
            _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
            _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
            _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
            _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
            _jspx_th_nested_radio_2.setStyleId("override");
            int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
            if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_radio_property_styleId_value_nobody.reuse(_jspx_th_nested_radio_2);
            out.write("&nbsp;");
            if (_jspx_meth_bean_message_11((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
          } while (_jspx_th_nested_equal_17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
        out.write('\r');
        out.write('\n');
        out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write('\r');
        out.write('\n');
        //  jsp:include
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
        out.write("\r\n\t\t");
          } while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }
        // The nested property's end tag is checked before the closing div markup is written, so
        // SKIP_PAGE here also leaves the two outer divs unclosed in the output.
        if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
        out.write("\r\n\t</div>\r\n</div>\r\n");
      } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      // This restores the writer that was current before the root tag, so the final closing markup
      // and anything after it go to the page's own writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out is reset to the writer captured at the start, dropping any body-content writer a tag
        // left pushed, so the steps below work on the page's real buffer.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response can no longer be cleared, so what is buffered is flushed.
            // Otherwise the buffer is discarded so the error output starts clean. An IOException
            // here is ignored, so the original throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the throwable to the page context's error handling. If the
        // page context was never created, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE, so the page context is
      // handed back to the factory exactly once per request.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the value of appliedModule.appliedModule, resolved within the enclosing postgreSQL
   * scope, to the page context's current writer. The caller places this output between the quotes
   * of the cookie value. Returns true when the tag ends with SKIP_PAGE; otherwise the handler goes
   * back to its pool and the method returns false.
   */
  private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The parent must be the nested property tag, because nested tags resolve their property
    // against the nearest enclosing nested tag.
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Emits the three attr('disabled', true) calls into the ready handler when
   * appliedModule.modeBean.enable is not "true". It follows the same return convention as the
   * other helpers.
   */
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // out is read from the page context, not passed in, so it is whatever writer is current when
    // the helper runs. That includes a body buffer pushed by an enclosing tag.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Emits a hidden field for appliedModule.id under the postgreSQL nested scope. Like every
   * helper, it returns true only when the tag ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Emits a hidden field for appliedModule.type, the same property the DEFAULT and PREEMPTED
   * checks test. The submitted form therefore carries the type the page was rendered for.
   */
  private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the localized message for jsp.obs.policy.Name. The key is looked up at render time, so
   * a missing key shows up only when the page renders.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Emits the text input for appliedModule.name, with size 50. It also gets the styleId
   * appliedModuleName, which validateName in the script looks up by that id.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Called between "<div" and ">" of the platform block. When appliedModule.osBean.show is not
   * "true", it adds display:none, so the block stays in the page but is hidden.
   */
  private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is again read from the page context, so the attribute text goes into whichever
    // buffer is current inside the DEFAULT check's body.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.Platform. Its parent is the DEFAULT check, which is the
   * tag whose body calls it.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Add-mode OS select. It is bound to appliedModule.osBean.os, with options from
   * appliedModule.osBean.optionList, and its onchange calls changeOS with the chosen value, which
   * rebuilds #appliedModuleList in the browser.
   */
  private boolean _jspx_meth_nested_002dpriv_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_0.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_002dpriv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_002dpriv_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_002dpriv_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_select_0 = _jspx_th_nested_002dpriv_select_0.doStartTag();
    if (_jspx_th_nested_002dpriv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_0);
    return false;
  }

  /**
   * Edit-mode OS select. It is bound to the same property and option list as the add-mode one, but
   * is marked disabled and has no onchange, so changeOS is not triggered from it.
   */
  private boolean _jspx_meth_nested_002dpriv_select_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_1.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_002dpriv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_002dpriv_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_002dpriv_select_1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_1 = _jspx_th_nested_002dpriv_select_1.doStartTag();
    if (_jspx_th_nested_002dpriv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_1);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.AppliedModule. This label appears for every type, because
   * its caller is the nested property tag and not a type check.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode applied-module select. It is bound to appliedModule.appliedModule, with options from
   * appliedModule.appliedModuleList, and gets the id appliedModuleList. Its onchange passes both
   * the element and its value to changeAppliedModule.
   */
  private boolean _jspx_meth_nested_002dpriv_select_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_2.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_002dpriv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_002dpriv_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_002dpriv_select_2.setStyleId("appliedModuleList");
    _jspx_th_nested_002dpriv_select_2.setOnchange("changeAppliedModule(this, this.value)");
    int _jspx_eval_nested_002dpriv_select_2 = _jspx_th_nested_002dpriv_select_2.doStartTag();
    if (_jspx_th_nested_002dpriv_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_2);
    return false;
  }

  /**
   * Edit-mode applied-module select. It is disabled and has neither a styleId nor onchange, so the
   * script's selectors and handlers do not touch it.
   */
  private boolean _jspx_meth_nested_002dpriv_select_3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_3.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_002dpriv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_002dpriv_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_002dpriv_select_3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_3 = _jspx_th_nested_002dpriv_select_3.doStartTag();
    if (_jspx_th_nested_002dpriv_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_3);
    return false;
  }

  /**
   * Writes the label above the msExServerVersion selects. Its parent is the selectVersion check,
   * so it renders only when selectVersion is "true", even if the div around it is hidden.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode select for appliedModule.msExServer.version, with options from versionList. On change
   * it passes the chosen value to changeMSExServerVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_select_4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_4 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_4.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_002dpriv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_002dpriv_select_4 = _jspx_th_nested_002dpriv_select_4.doStartTag();
    if (_jspx_th_nested_002dpriv_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_4);
    return false;
  }

  /**
   * Edit-mode select for appliedModule.msExServer.version: disabled, drawing on the same option
   * list, and without an onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_5 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_5.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_002dpriv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_select_5.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_5 = _jspx_th_nested_002dpriv_select_5.doStartTag();
    if (_jspx_th_nested_002dpriv_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_5);
    return false;
  }

  /**
   * Writes the label inside the msExMailVersion div, using the key
   * jsp.obs.access.user.backupSets.general.msExServer.Version.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Add-mode select for appliedModule.msExMail.version. It comes from the pool that sets only
   * property and optionsProperty, so it has no change handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_6 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_6.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_002dpriv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_002dpriv_select_6 = _jspx_th_nested_002dpriv_select_6.doStartTag();
    if (_jspx_th_nested_002dpriv_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_6);
    return false;
  }

  /**
   * Edit-mode select for appliedModule.msExMail.version, disabled, from the same pool as the other
   * disabled selects.
   */
  private boolean _jspx_meth_nested_002dpriv_select_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_7 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_7.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_002dpriv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_002dpriv_select_7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_7 = _jspx_th_nested_002dpriv_select_7.doStartTag();
    if (_jspx_th_nested_002dpriv_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_7);
    return false;
  }

  /**
   * Writes the label for jsp.obs.access.user.backupSets.general.msHyperV.Version inside the
   * msHyperVVersion div.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Add-mode select for appliedModule.msHyperV.version. Like the msExMail one, it has no onchange
   * handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_8 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_8.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_002dpriv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_002dpriv_select_8 = _jspx_th_nested_002dpriv_select_8.doStartTag();
    if (_jspx_th_nested_002dpriv_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_8);
    return false;
  }

  /**
   * Edit-mode select for appliedModule.msHyperV.version, disabled, with the same option list.
   */
  private boolean _jspx_meth_nested_002dpriv_select_9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_9 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_9.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_002dpriv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_002dpriv_select_9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_9 = _jspx_th_nested_002dpriv_select_9.doStartTag();
    if (_jspx_th_nested_002dpriv_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_9);
    return false;
  }

  /**
   * Writes the label for jsp.obs.access.user.backupSets.general.vmware.Version inside the
   * vmwareVersion div.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode select for appliedModule.vmware.version. On change it passes the chosen value to
   * changeVMwareVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_select_10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_10 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_10.setParent((Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_002dpriv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_002dpriv_select_10 = _jspx_th_nested_002dpriv_select_10.doStartTag();
    if (_jspx_th_nested_002dpriv_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_10);
    return false;
  }

  /**
   * Edit-mode select for appliedModule.vmware.version, disabled, without a handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_11 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_11.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_002dpriv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_select_11.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_11 = _jspx_th_nested_002dpriv_select_11.doStartTag();
    if (_jspx_th_nested_002dpriv_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_11);
    return false;
  }

  /**
   * Writes the label for jsp.obs.access.user.backupSets.destination.Mode, which heads the
   * mssqlMethod block.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Add-mode select for appliedModule.mssql.bkpMethodType, with options from bkpMethodTypeList. On
   * change it passes the chosen value to changeMssqlMethod.
   */
  private boolean _jspx_meth_nested_002dpriv_select_12(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_12 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_12.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_002dpriv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_002dpriv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_002dpriv_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_002dpriv_select_12 = _jspx_th_nested_002dpriv_select_12.doStartTag();
    if (_jspx_th_nested_002dpriv_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_12);
    return false;
  }

  /**
   * Edit-mode select for appliedModule.mssql.bkpMethodType, disabled, with the same option list
   * and no handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_13(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_13 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_13.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_002dpriv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_002dpriv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_002dpriv_select_13.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_13 = _jspx_th_nested_002dpriv_select_13.doStartTag();
    if (_jspx_th_nested_002dpriv_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_13);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.Mode above the three radios. It renders only inside the
   * PREEMPTED block.
   */
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_8.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.mode.Prepend. It follows the radio with id prepend after a
   * non-breaking space.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.mode.Append, placed after the radio with id append.
   */
  private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the label for jsp.obs.policy.mode.Override, placed after the radio with id override.
   * Once it returns false, the PREEMPTED block's body is complete.
   */
  private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }
}

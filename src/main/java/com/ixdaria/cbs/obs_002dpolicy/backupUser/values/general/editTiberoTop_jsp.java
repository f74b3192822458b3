/*
 * Renders, for one request, an HTML fragment that edits the tibero settings held by
 * EditGeneralBean. The fragment holds a browser script, a name box, and conditional platform,
 * applied module, version or method and mode controls, followed by home, sid, login ID and
 * password inputs. The service method finds EditGeneralBean in the page, request, session or
 * application scope and copies its tibero.appliedModule into request scope. It then roots and
 * nests every field path under tibero, so short paths such as home resolve against that property.
 * Tag handlers come from per-instance pools that must be created in _jspInit before any request
 * and released in _jspDestroy, and each private helper renders one tag and reports whether that
 * tag ended the page. The emitted script ties the OS select, the module list and the version
 * blocks together in the browser purely by element id.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * This page renders the Tibero section of a backup user policy's general settings. It covers the
 * applied module name, platform, module, version and method blocks and mode radios, followed by
 * the Tibero home, SID, login ID and password fields, all bound to EditGeneralBean.tibero. One
 * instance serves all requests at once. Instance fields hold only tag pools and lazily created
 * factories; everything specific to a request lives in locals of the service method.
 */
public final class editTiberoTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * The single factory from which _jspService obtains a page context for each request, and to
   * which the finally block hands it back. Being static and final, it is fixed when the class
   * loads and shared by every instance of this page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * This maps the pages this page includes to their last-modified stamps in epoch milliseconds.
   * getDependants returns it so the container can tell when this page is out of date with them.
   */
  private static Map<String,Long> _jspx_dependants;

  static {
    // Initial capacity 2 for the two entries below. With the default load factor of 0.75, a table
    // of 2 has a resize threshold of 1, so the second put triggers one resize to capacity 4. The
    // map is filled once here and afterward only read through getDependants.
    _jspx_dependants = new HashMap<>(2);
    // Each key is the path of an included page and each value is the last-modified stamp recorded
    // for it. Comparing these with the files' current stamps tells the container whether this page
    // is out of date.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/tibero.jsp", Long.valueOf(1718357030188L));
  }

  /**
   * These are the package and class imports, reported through getPackageImports and
   * getClassImports for resolving names in expressions. LinkedHashSet keeps them in insertion
   * order.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * A class listed here can be used by its simple name in expressions on the page. The Java code
   * in _jspService names its classes fully qualified, so it does not rely on this set.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Capacity 8 with load factor 0.75 gives a resize threshold of 6, which is exactly the six
    // packages added below, so the set never resizes. A seventh package would trigger one resize
    // and change nothing else.
    _jspx_imports_packages = new LinkedHashSet<>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // A requested capacity of 14 is rounded up to a table of 16, whose threshold is 12. The ten
    // classes added below therefore fit without a resize.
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
   * There is one handler pool for each distinct combination of tag and attribute set. A handler
   * taken from a pool is configured, used once and returned through reuse. Any new pool field must
   * be created in _jspInit and released in _jspDestroy, or it stays null or leaks handlers.
   */
  private TagHandlerPool _jspx_tagPool_nested_define_name_id_type;
  /**
   * Used only by the define that copies tibero.appliedModule into request scope. The two plain
   * defines use the name_id_type pool instead, because a pool serves exactly one combination of
   * attributes.
   */
  private TagHandlerPool _jspx_tagPool_nested_define_toScope_type_property_name_id;
  /**
   * The root pool and the nest pool each serve a single tag per request: the outer NestedRootTag
   * here, and the NestedPropertyTag for tibero on the next line.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_nest_property;
  /**
   * All sixteen message helpers draw from this pool. Each helper returns its handler before the
   * next one runs, so one pooled handler can serve them all in turn.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Eighteen NestedEqualTag uses share this pool. An outer test, such as the selectVersion or
   * DEFAULT test, is still checked out while its inner mode tests run, so the pool hands those
   * inner tests separate handler instances rather than the outer one.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  /**
   * Serves the four live selects that carry an onchange handler. These are the OS select and the
   * add-mode selects of the msExServerVersion, vmwareVersion and mssqlMethod blocks.
   */
  private TagHandlerPool _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange;
  /**
   * Shared by the seven NestedNotEqualTag helpers, numbered 8 to 14. Helper 8 emits the script
   * that disables the radios, and the other six each emit a display:none attribute.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Serves the seven disabled edit-mode selects, helpers 1, 3, 5, 7, 9, 11 and 13. Each of them
   * sets only optionsProperty, property and disabled.
   */
  private TagHandlerPool _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled;
  /**
   * Used only by the add-mode applied module select, the one select that also receives a styleId.
   */
  private TagHandlerPool _jspx_tagPool_ixdaria_select_styleId_property_optionsProperty_onchange;
  /**
   * Serves the home, sid and loginID inputs one after another. Each handler is reused before the
   * next get, so a single handler may render all three.
   */
  private TagHandlerPool _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody;
  private TagHandlerPool _jspx_tagPool_ixdaria_password_size_property_nobody;
  /**
   * The three mode radios take their handlers from this pool in sequence, and each returns its
   * handler before the next radio is rendered.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value;
  /**
   * Serves the two add-mode selects that have neither a handler nor the disabled flag: the version
   * selects of the msExMailVersion and msHyperVVersion blocks.
   */
  private TagHandlerPool _jspx_tagPool_ixdaria_select_property_optionsProperty;

  /**
   * Both objects are created on first use. volatile is what lets the double-checked locking below
   * publish a fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy. Any caller that changed it would change what
   * every later call sees.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * This accessor and getClassImports hand out the static sets directly, so callers see the same
   * objects that the static block filled.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means that an expression naming an unknown identifier yields null instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * This uses double-checked locking. The unsynchronized read avoids taking the lock after the
   * first call, and the second read inside the lock keeps two threads from each creating a
   * factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context tied to this page's servlet
          // context. Only the first thread to pass both null checks stores it; later calls return
          // the stored value without locking.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * This uses the same lazy, double-checked pattern as the expression factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The manager is looked up from this page's servlet config. The second null check inside
          // the lock makes sure that only the first lookup's result is kept, even when several
          // threads arrive at once.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * This runs once before the first request. Every pool the service method uses must exist by
   * then.
   */
  public void _jspInit() {
    // Every pool is obtained with the same servlet config, so any pool settings read from that
    // config apply equally to all seventeen pools.
    _jspx_tagPool_nested_define_name_id_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_toScope_type_property_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_nest_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_password_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_ixdaria_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This releases every pooled handler when the page is taken out of service. It must list the
   * same pools that _jspInit creates.
   */
  public void _jspDestroy() {
    // Releasing a pool passes its idle handlers their release call. A handler still checked out by
    // a running request is not in the pool at that moment, so this sequence does not reach it.
    _jspx_tagPool_nested_define_name_id_type.release();
    _jspx_tagPool_nested_define_toScope_type_property_name_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_nest_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.release();
    _jspx_tagPool_ixdaria_select_styleId_property_optionsProperty_onchange.release();
    _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.release();
    _jspx_tagPool_ixdaria_password_size_property_nobody.release();
    _jspx_tagPool_nested_radio_styleId_property_value.release();
    _jspx_tagPool_ixdaria_select_property_optionsProperty.release();
  }

  /**
   * This method renders the whole section for one request. Most tags follow the same steps: take a
   * handler from its pool, set the page context and parent, set attributes, run start and end,
   * stop the page if the end returns SKIP_PAGE, and otherwise return the handler to the pool.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Requests dispatched as an error page skip the method check. An error raised during any
    // request, whatever its method, can therefore still be rendered through this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method is read once and compared by exact, case-sensitive match. A request whose
      // method is written in lower case, for example "get", therefore falls through to the 405
      // path below.
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and an empty body; nothing below runs.
      if ("OPTIONS".equals(_jspx_method)) {
        // No sendError is called on this path, so the response keeps its default status and
        // carries only the Allow header.
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT, DELETE or TRACE, gets a 405 response with the same Allow
      // list, so the client can see which methods would work.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError writes the 405 status and message and commits the response. Returning at once
        // keeps the rest of the method from writing into a committed response.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Assigned exactly once, inside the try, by getPageContext. As a final local, it belongs to a
    // single request and cannot be seen by concurrent requests on the same instance.
    final jakarta.servlet.jsp.PageContext pageContext;
    // The handler variables declared here are only filled inside the try, from their pools. Each
    // helper method further down holds its own handler as a local instead.
    org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_0 = null;
    com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean EditTabsBean = null;
    org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_1 = null;
    com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = null;
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_nest_0 = null;
    org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_2 = null;
    com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean2 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_21 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_22 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_23 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_25 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_26 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_27 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_28 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_29 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_30 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_31 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_32 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_33 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_34 = null;
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35 = null;
    TextTag _jspx_th_nested_text_4 = null;
    TextTag _jspx_th_nested_text_5 = null;
    // out starts as the page writer. It is switched to a body content writer while a root or nest
    // body is buffered and switched back by popBody. _jspx_out, declared below, keeps the page
    // writer for the catch block.
    jakarta.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null if getPageContext throws. The catch block uses that null to choose between
    // wrapping the failure in a ServletException and calling handlePageException, and the finally
    // block passes whatever this holds to releasePageContext.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything up to the end of the rendering is inside one try. A throwable from a tag, a bean
    // getter or one of the option loops therefore reaches the same catch block.
    try {
      // The content type, and with it the UTF-8 charset, must be set before the page context
      // creates its writer. Set any later, it would not change the encoding the writer already
      // uses.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. Once more than 8192 characters have been written, the buffer flushes and
      // the response is committed. After that, the catch block can no longer discard the partial
      // output and can only flush it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // A second, non-final copy is needed because the final pageContext is not definitely
      // assigned inside the catch and finally blocks, so Java would not let them read it.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the page requires a session, this creates one when the request does not have one.
      pageContext.getSession();
      // getOut returns the writer at the top of the page context's stack. No body has been pushed
      // yet, so this is the buffered page writer.
      out = pageContext.getOut();
      // _jspx_out holds on to the page writer because out is reassigned whenever a root or nest
      // body is buffered.
      _jspx_out = out;
      // These CR LF pairs go out ahead of any markup. They sit in the 8192-character buffer until
      // it fills or the response completes.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      // This exposes the form bean stored as "EditGeneralBean" under the scripting name
      // EditTabsBean.
      _jspx_th_nested_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_name_id_type.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(null);
      _jspx_th_nested_define_0.setId("EditTabsBean");
      _jspx_th_nested_define_0.setName("EditGeneralBean");
      _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      // The define has no body here, so the code goes straight from doStartTag to doEndTag without
      // looking at the start result.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_define_name_id_type.reuse(_jspx_th_nested_define_0);
      java.lang.Object scopes[] = null;
      java.lang.Object previousScopes[] = null;
      // findAttribute searches page, request, session and application scope in that order. It
      // returns the first match, or null if none is found.
      EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      // This copies the bean's tibero.appliedModule property into request scope under the name
      // "AppliedModuleBean". Request scope, rather than page scope, is what lets the nested define
      // inside the tibero block find it by name alone. This step must stay ahead of that one.
      _jspx_th_nested_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_toScope_type_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_1.setParent(null);
      _jspx_th_nested_define_1.setId("AppliedModuleBean");
      _jspx_th_nested_define_1.setName("EditGeneralBean");
      _jspx_th_nested_define_1.setProperty("tibero.appliedModule");
      _jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_nested_define_1.setToScope("request");
      // With toScope set to request, the copied value stays visible to anything else that reads
      // request attributes during the same request, including the later define inside the nest.
      int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
      if (_jspx_th_nested_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_define_toScope_type_property_name_id.reuse(_jspx_th_nested_define_1);
      scopes = null;
      previousScopes = null;
      // findAttribute misses page scope and finds the copied value in request scope. The only
      // exception is a page-scope attribute of the same name that already exists, which would
      // shadow it.
      AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      out.write('\r');
      out.write('\n');
      // This roots all nested property paths at the bean stored as EditGeneralBean, so the nest
      // tag below can resolve "tibero" against it.
      _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditGeneralBean");
      // A SKIP_BODY result leaves out the whole section, script included. doEndTag still runs
      // below, and the page continues after it.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the tag asks for a buffered body, output goes into a body content object until the
        // matching popBody after the loop.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body loop repeats only when doAfterBody returns EVAL_BODY_AGAIN. On a single pass,
        // everything from the outer div to its closing tag is written once.
        do {
          out.write("\r\n");
          // These two divs are opened before the nest and closed after it, so every block below
          // sits inside the same cbs-main_container.
          out.write("<div class=\"cbs-tab-body\">\r\n");
          out.write("	<div class=\"cbs-main_container\">\r\n");
          out.write("		");
          _jspx_th_nested_nest_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_nest_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_nest_0.setParent(_jspx_th_nested_root_0);
          // From here on, every nested property path is relative to EditGeneralBean.tibero. For
          // example, "appliedModule.type" reads tibero.appliedModule.type, and "home" reads
          // tibero.home.
          _jspx_th_nested_nest_0.setProperty("tibero");
          int _jspx_eval_nested_nest_0 = _jspx_th_nested_nest_0.doStartTag();
          if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_nest_0);
            }
            do {
              out.write("\r\n");
              // The heading text comes from a message key, so changing its wording means editing
              // the message resources rather than this page.
              out.write("		<h2>");
              // Each helper returns true only when its tag ended with SKIP_PAGE. The page then
              // stops at once; the finally block still releases the page context. Any helper call
              // added here must keep this check, or output would continue after a tag asked to end
              // the page.
              if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n");
              out.write("		");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write('\r');
              out.write('\n');
              // This re-reads the request-scoped AppliedModuleBean from inside the nest, where the
              // nest tag is its parent.
              _jspx_th_nested_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_name_id_type.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_define_2.setId("AppliedModuleBean");
              // The name and the id are both AppliedModuleBean, so this define looks up the
              // request-scope value and binds it again under the same name. No property is given,
              // so the object itself is bound rather than one of its fields.
              _jspx_th_nested_define_2.setName("AppliedModuleBean");
              _jspx_th_nested_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
              if (_jspx_th_nested_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_define_name_id_type.reuse(_jspx_th_nested_define_2);
              java.lang.Object scopes2[] = null;
              java.lang.Object previousScopes2[] = null;
              // AppliedModuleBean2 is the same request-scoped object as AppliedModuleBean above.
              // It is dereferenced in the three option loops of the script. If the attribute is
              // absent it is null, and the first loop throws. The catch block then turns that into
              // a page exception, and the rest of the page is not rendered.
              AppliedModuleBean2 = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
              out.write("\r\n");
              // The script block is written before any form control, so the functions it defines
              // exist by the time a user can change a select. The ready handler also waits for the
              // DOM before it touches the radios.
              out.write("<script type=\"text/javascript\">\r\n");
              out.write("$(document).ready(function() {\r\n");
              out.write("	");
              out.write('\r');
              out.write('\n');
              out.write('	');
              out.write("\r\n");
              // Once the DOM is ready, the current applied module name is stored in a browser
              // cookie named appliedModule. The secure flag keeps the browser from sending the
              // cookie over plain HTTP.
              out.write("	$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_write_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("\", { secure: true });\r\n");
              out.write("	");
              // This test writes only whitespace whether or not it passes. The DEFAULT type
              // therefore changes the script by nothing more than blank lines.
              _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_18.setProperty("appliedModule.type");
              // The expected value is the enum constant's name string, and it is compared with the
              // property's string form. A type stored under any other spelling fails the test.
              _jspx_th_nested_equal_18.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
              if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.write("\r\n");
                  out.write("	");
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
              out.write('\r');
              out.write('\n');
              out.write('	');
              // This emits script inside the ready handler that disables the prepend, append and
              // override radios. Those ids are the styleIds given to the mode radios further down.
              // The radios exist only when the type is PREEMPTED; for any other type the selectors
              // match nothing and the script has no effect.
              if (_jspx_meth_nested_notEqual_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              // This closes the ready handler, so the cookie write and any radio disabling run
              // once per page load, after the DOM exists.
              out.write("\r\n");
              out.write("});\r\n");
              out.write("\r\n");
              // changeOS rebuilds the applied module list in the browser. The Windows, Mac and
              // Linux option lists are all rendered into this script when the page is built; the
              // browser only decides which one to append. A list that changes on the server
              // therefore shows up only after the page is reloaded.
              out.write("function changeOS(value) {\r\n");
              // An empty selection returns before the list is emptied, so the options already
              // shown stay in place.
              out.write("	if (value == \"\") {\r\n");
              out.write("		return;\r\n");
              out.write("	}\r\n");
              out.write("	$('#appliedModuleList').empty();\r\n");
              // Each branch runs only when the selected OS option value equals the enum's name
              // exactly. An OS with no branch here leaves the module list empty after the call,
              // apart from the FILE selection attempt at the end.
              out.write("	if (value == \"");
              // The OS enum name is printed unescaped into a double-quoted script string. The
              // browser compares it with ==, so the selected option's value must equal this
              // printed name exactly, case included.
              out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n");
              out.write("	$('#appliedModulePage').val()\r\n");
              out.write("		");

			// The Windows options are built with the extra "OBM" argument and the applied module
			// page. The Mac and Linux lists get only the request and the page.
			for (SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean2.getPage())) {
			
			
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              // Each pass of the loop writes one append call. For example, if getWindowsTypeList
              // returns three options, the WINDOWS branch of changeOS holds three append lines, in
              // the list's iteration order.
              out.write("			$(\"#appliedModuleList\").append('<option value=\"");
              // The option value and the label both land inside a single-quoted JavaScript string
              // that itself holds HTML. Each is escaped for ECMAScript so that a quote or
              // backslash in the option text cannot end the string early. For example, a label
              // It's becomes It\'s, and a double quote becomes \".
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getValue()));
              out.write('"');
              out.write('>');
              // getValue supplies the submitted option value and getKey the visible label, so the
              // text a user sees can differ from the value the select posts.
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getKey()));
              out.write("</option>');\r\n");
              out.write("		");

			}
			
              out.write("\r\n");
              // The branches are chained with else if, so a given value runs the appends of at
              // most one branch: the first OS name it equals.
              out.write("	} else if (value == \"");
              out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
              out.write("\") {\r\n");
              out.write("		");

			// All three list lookups run on every render, whichever OS is currently selected,
			// because the server writes every branch into the script in advance.
			for (SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request, AppliedModuleBean2.getPage())) {
			
			
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			$(\"#appliedModuleList\").append('<option value=\"");
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getValue()));
              out.write('"');
              out.write('>');
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getKey()));
              out.write("</option>');\r\n");
              out.write("		");

			}
			
              out.write("\r\n");
              out.write("	} else if (value == \"");
              out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
              out.write("\") {\r\n");
              out.write("		");

			// Like the other two loops, this one reads AppliedModuleBean2.getPage(). A null bean
			// would already have failed at the WINDOWS loop, before this point.
			for (SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request, AppliedModuleBean2.getPage())) {
			
			
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			");
              out.write("\r\n");
              out.write("			$(\"#appliedModuleList\").append('<option value=\"");
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getValue()));
              out.write('"');
              out.write('>');
              out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(option.getKey()));
              out.write("</option>');\r\n");
              out.write("		");

			}
			
              out.write("\r\n");
              out.write("	}\r\n");
              out.write("	$('#appliedModuleList').val('");
              // After the list is rebuilt, it is pointed at the option whose value is FILE, and
              // every version and method block is hidden, whatever was visible before.
              // changeSettings is not called on this path; only changeAppliedModule calls it.
              out.print("FILE");
              out.write("');\r\n");
              // These four calls and the mssqlMethod call below hide every block that
              // changeAppliedModule can show. Setting the value with val does not fire the
              // select's change event, so no version block reappears until the user picks a
              // module.
              out.write("	setVisible('#msExServerVersion', false);\r\n");
              out.write("	setVisible('#msExMailVersion', false);\r\n");
              out.write("	setVisible('#msHyperVVersion', false);\r\n");
              out.write("	setVisible('#vmwareVersion', false);\r\n");
              out.write("	");
              out.write("\r\n");
              out.write("	setVisible('#mssqlMethod', false);\r\n");
              out.write("}\r\n");
              out.write("\r\n");
              // This function shows at most one of the five version or method blocks, chosen by
              // exact module name, and hides the rest. It then passes the select element and the
              // value on to changeSettings. The literal module names here must match, character
              // for character, the ones the server-side notEqual checks use to set each block's
              // first visibility. Otherwise the initial state and the state after a change would
              // disagree.
              out.write("function changeAppliedModule(input, value) {\r\n");
              // The comparison uses == on the select's value. These module-name literals must
              // therefore equal option values from appliedModuleList, not their labels.
              out.write("	if (value == \"");
              out.print("Microsoft Exchange Server");
              out.write("\") {\r\n");
              out.write("		setVisible('#msExServerVersion', true);\r\n");
              out.write("		setVisible('#msExMailVersion', false);\r\n");
              out.write("		setVisible('#msHyperVVersion', false);\r\n");
              out.write("		setVisible('#vmwareVersion', false);\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		setVisible('#mssqlMethod', false);\r\n");
              out.write("	} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n");
              out.write("		setVisible('#msExServerVersion', false);\r\n");
              out.write("		setVisible('#msExMailVersion', true);\r\n");
              out.write("		setVisible('#msHyperVVersion', false);\r\n");
              out.write("		setVisible('#vmwareVersion', false);\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		setVisible('#mssqlMethod', false);\r\n");
              out.write("	} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n");
              out.write("		setVisible('#msExServerVersion', false);\r\n");
              out.write("		setVisible('#msExMailVersion', false);\r\n");
              out.write("		setVisible('#msHyperVVersion', true);\r\n");
              out.write("		setVisible('#vmwareVersion', false);\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		setVisible('#mssqlMethod', false);\r\n");
              out.write("	} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n");
              out.write("		setVisible('#msExServerVersion', false);\r\n");
              out.write("		setVisible('#msExMailVersion', false);\r\n");
              out.write("		setVisible('#msHyperVVersion', false);\r\n");
              out.write("		setVisible('#vmwareVersion', true);\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		setVisible('#mssqlMethod', false);\r\n");
              out.write("	");
              out.write("\r\n");
              out.write("	} else if (value == \"");
              out.print("Microsoft SQL Server");
              out.write("\") {\r\n");
              out.write("		setVisible('#msExServerVersion', false);\r\n");
              out.write("		setVisible('#msExMailVersion', false);\r\n");
              out.write("		setVisible('#msHyperVVersion', false);\r\n");
              out.write("		setVisible('#vmwareVersion', false);\r\n");
              out.write("		setVisible('#mssqlMethod', true);\r\n");
              // The else branch hides all five blocks. A module with no version or method block,
              // such as the FILE value that changeOS selects, therefore shows none of them.
              out.write("	} else {\r\n");
              out.write("		setVisible('#msExServerVersion', false);\r\n");
              out.write("		setVisible('#msExMailVersion', false);\r\n");
              out.write("		setVisible('#msHyperVVersion', false);\r\n");
              out.write("		setVisible('#vmwareVersion', false);\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		setVisible('#mssqlMethod', false);\r\n");
              out.write("	}\r\n");
              // changeSettings runs after the visibility update for every value, matched or not.
              // It receives the select element itself as well as its value.
              out.write("	changeSettings(input, value);\r\n");
              out.write("}\r\n");
              out.write("\r\n");
              // This checks the field whose id is appliedModuleName, which is the styleId of the
              // name text box rendered below. Renaming either side breaks the check without any
              // error.
              out.write("function validateName()  {\r\n");
              // validateName passes the field id and EMPTY_NAME to validateFieldByID. It returns
              // false exactly when that call returns a falsy result, and true otherwise.
              out.write("	if (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n");
              out.write("		return false;\r\n");
              out.write("	}\r\n");
              out.write("	return true;\r\n");
              out.write("}\r\n");
              // The script ends here. Everything after it is form markup that the script's
              // functions refer to by element id.
              out.write("</script>\r\n");
              out.write("\r\n");
              out.write("");
              // The applied module id and the value type travel back with the form as hidden
              // inputs. This way a submit still names the same applied module and its type, even
              // in blocks where neither is shown.
              if (_jspx_meth_nested_hidden_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_hidden_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("\r\n");
              out.write("");
              // The label for the name box, followed by a line break so that the input sits on its
              // own line.
              if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write("");
              if (_jspx_meth_nested_text_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The platform block is rendered only for the DEFAULT value type. It starts hidden
              // unless osBean.show is "true".
              _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_19.setProperty("appliedModule.type");
              _jspx_th_nested_equal_19.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
              // When the type is not DEFAULT, the whole platform block is left out, both OS
              // selects included. A PREEMPTED type, for example, gets no OS select at all.
              int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
              if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("<div");
                  // The helper writes into the still-open div start tag, before the closing >. Its
                  // display:none text therefore becomes an attribute of this div.
                  if (_jspx_meth_nested_notEqual_9((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_19, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_5((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_19, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  // In add mode the OS select is live and calls changeOS when it changes. In edit
                  // mode it is disabled, and browsers do not submit disabled controls, so no OS
                  // value is posted from this form in edit mode. If mode is neither "add" nor
                  // "edit", no select is rendered inside the block at all.
                  _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
                  // mode is a nested path, so it resolves against tibero like the other paths
                  // here, even though this tag's direct parent is the DEFAULT test.
                  _jspx_th_nested_equal_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
                  _jspx_th_nested_equal_20.setProperty("mode");
                  _jspx_th_nested_equal_20.setValue("add");
                  int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
                  if (_jspx_eval_nested_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("	<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_20, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
                  _jspx_th_nested_equal_21.setProperty("mode");
                  // Both tests read mode separately, so the page never renders both selects: a
                  // single value cannot equal add and edit at the same time.
                  _jspx_th_nested_equal_21.setValue("edit");
                  int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
                  if (_jspx_eval_nested_equal_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("	<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  // The closing div written just above sits inside the DEFAULT test. A skipped
                  // test therefore leaves neither an opening nor a closing tag for the platform
                  // block.
                  int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
              out.write("\r\n");
              // The break and the label below are written for every type, so the applied module
              // label and select follow the name box even when there is no platform block.
              out.write("<div class=\"cbs-break\"></div>\r\n");
              out.write("");
              if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write("");
              // Unlike the platform block, the applied module select is rendered for every value
              // type. Only the add-mode select carries the id appliedModuleList, which changeOS
              // empties and refills. The disabled edit-mode select has no id. This is consistent
              // because the OS select that calls changeOS exists only in add mode.
              _jspx_th_nested_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_22.setProperty("mode");
              _jspx_th_nested_equal_22.setValue("add");
              int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
              if (_jspx_eval_nested_equal_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("	<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_ixdaria_select_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
              out.write('\r');
              out.write('\n');
              // In edit mode the module select is disabled, so the browser does not post
              // appliedModule.appliedModule. The hidden id and type inputs written earlier are
              // still posted.
              _jspx_th_nested_equal_23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_23.setProperty("mode");
              _jspx_th_nested_equal_23.setValue("edit");
              int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
              if (_jspx_eval_nested_equal_23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.write("\r\n");
                  out.write("	<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_ixdaria_select_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_23, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  out.write('	');
                  out.write("\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
              out.write("\r\n");
              out.write("\r\n");
              // The five version and method blocks are rendered only when
              // appliedModule.selectVersion is "true". Otherwise the divs do not exist, and the
              // setVisible calls in the script have no element with those ids to act on.
              _jspx_th_nested_equal_24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_24.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_equal_24.setValue("true");
              // selectVersion is compared in its string form, so a property that reads true
              // renders all five blocks and one that reads false leaves them all out.
              int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
              if (_jspx_eval_nested_equal_24 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  // Each block id here is the exact id the script passes to setVisible. A block
                  // starts hidden unless the current module equals the name its notEqual helper
                  // tests. Example: with module "VMware Virtualization", only vmwareVersion starts
                  // visible.
                  out.write("<div id=\"msExServerVersion\"");
                  if (_jspx_meth_nested_notEqual_10((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_7((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  // Each version or method block follows the pattern of the platform block: a live
                  // select in add mode, a disabled one in edit mode, and no select for any other
                  // mode.
                  _jspx_th_nested_equal_25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_25.setProperty("mode");
                  _jspx_th_nested_equal_25.setValue("add");
                  int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
                  if (_jspx_eval_nested_equal_25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_25, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_26.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_26.setProperty("mode");
                  _jspx_th_nested_equal_26.setValue("edit");
                  int _jspx_eval_nested_equal_26 = _jspx_th_nested_equal_26.doStartTag();
                  if (_jspx_eval_nested_equal_26 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_26, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_26.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_26);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  // Like the block above, this div's start tag is left open so that its hide
                  // helper can add display:none before the >.
                  out.write("<div id=\"msExMailVersion\"");
                  if (_jspx_meth_nested_notEqual_11((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_8((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  _jspx_th_nested_equal_27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_27.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_27.setProperty("mode");
                  _jspx_th_nested_equal_27.setValue("add");
                  int _jspx_eval_nested_equal_27 = _jspx_th_nested_equal_27.doStartTag();
                  if (_jspx_eval_nested_equal_27 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      // This add-mode select sets no onchange, so choosing a mail version runs no
                      // script and takes effect only when the form is submitted.
                      if (_jspx_meth_ixdaria_select_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_27, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_27.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_27);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_28.setProperty("mode");
                  _jspx_th_nested_equal_28.setValue("edit");
                  int _jspx_eval_nested_equal_28 = _jspx_th_nested_equal_28.doStartTag();
                  if (_jspx_eval_nested_equal_28 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_28, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_28.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_28);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  out.write("<div id=\"msHyperVVersion\"");
                  if (_jspx_meth_nested_notEqual_12((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_9((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  _jspx_th_nested_equal_29 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_29.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_29.setProperty("mode");
                  _jspx_th_nested_equal_29.setValue("add");
                  int _jspx_eval_nested_equal_29 = _jspx_th_nested_equal_29.doStartTag();
                  if (_jspx_eval_nested_equal_29 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      // Like the mail block, this add-mode select has no handler, so a version
                      // change here only affects what the form posts.
                      if (_jspx_meth_ixdaria_select_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_29, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_29.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_29);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_30 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_30.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_30.setProperty("mode");
                  _jspx_th_nested_equal_30.setValue("edit");
                  int _jspx_eval_nested_equal_30 = _jspx_th_nested_equal_30.doStartTag();
                  if (_jspx_eval_nested_equal_30 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_30, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_30.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_30);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  out.write("<div id=\"vmwareVersion\"");
                  if (_jspx_meth_nested_notEqual_13((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_10((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  _jspx_th_nested_equal_31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_31.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_31.setProperty("mode");
                  _jspx_th_nested_equal_31.setValue("add");
                  int _jspx_eval_nested_equal_31 = _jspx_th_nested_equal_31.doStartTag();
                  if (_jspx_eval_nested_equal_31 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_31, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_31.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_31);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_32.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_32.setProperty("mode");
                  _jspx_th_nested_equal_32.setValue("edit");
                  int _jspx_eval_nested_equal_32 = _jspx_th_nested_equal_32.doStartTag();
                  if (_jspx_eval_nested_equal_32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_32, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_32.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_32);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  out.write("\r\n");
                  // Unlike the four version blocks above it, this block holds a backup method
                  // select, bound to mssql.bkpMethodType rather than to a version property.
                  out.write("<div id=\"mssqlMethod\"");
                  if (_jspx_meth_nested_notEqual_14((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write(">\r\n");
                  out.write("	<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                  if (_jspx_meth_bean_message_11((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_24, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("	");
                  _jspx_th_nested_equal_33 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_33.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_33.setProperty("mode");
                  _jspx_th_nested_equal_33.setValue("add");
                  int _jspx_eval_nested_equal_33 = _jspx_th_nested_equal_33.doStartTag();
                  if (_jspx_eval_nested_equal_33 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_33, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_33.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_33);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  _jspx_th_nested_equal_34 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_34.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_34.setProperty("mode");
                  _jspx_th_nested_equal_34.setValue("edit");
                  int _jspx_eval_nested_equal_34 = _jspx_th_nested_equal_34.doStartTag();
                  if (_jspx_eval_nested_equal_34 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      out.write("		<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_ixdaria_select_13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_34, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      out.write("	");
                      int evalDoAfterBody = _jspx_th_nested_equal_34.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_34);
                  out.write("\r\n");
                  out.write("</div>\r\n");
                  // The selectVersion body also normally runs once. All five blocks are written in
                  // a fixed order whatever the current module, and only their display style
                  // differs.
                  int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
              out.write('\r');
              out.write('\n');
              // The mode radios appear only for the PREEMPTED type. All three are bound to
              // modeBean.mode, so at most one starts checked: the one whose ValueMode name equals
              // the current mode.
              _jspx_th_nested_equal_35 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_35.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_equal_35.setProperty("appliedModule.type");
              // PREEMPTED is the only type that renders the radios. With DEFAULT, the platform
              // block appears instead, and no other part of this page depends on the type.
              _jspx_th_nested_equal_35.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_35 = _jspx_th_nested_equal_35.doStartTag();
              if (_jspx_eval_nested_equal_35 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  out.write("");
                  // A PREEMPTED example: when modeBean.mode equals the name of APPEND and
                  // modeBean.enable is not true, the append radio starts checked and the ready
                  // script disables all three radios.
                  if (_jspx_meth_bean_message_12((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  out.write("");
                  if (_jspx_meth_nested_radio_0((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  // The &nbsp; keeps each radio on the same line as its label.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_16((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_radio_1((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_17((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_radio_2((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_18((org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_equal_35, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_35.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_35);
              out.write('\r');
              out.write('\n');
              out.write("\r\n");
              out.write("		<div class=\"cbs-break\"></div>\r\n");
              out.write("		");
              out.write(" \r\n");
              out.write(" \r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write("\r\n");
              // The home label is written as fixed text, whereas the SID, login ID and password
              // labels come from message keys, so only this one cannot change with the locale.
              out.write("Tibero Home<br>\r\n");
              // The home, sid and loginID fields all use the same
              // GeneralSettingsTiberoDatabaseServer write privilege name, so changing that
              // constant affects all three fields. The size of 50 is the visible width in
              // characters, not a length limit.
              _jspx_th_nested_text_4 = (TextTag) _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.get(TextTag.class);
              _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              // Through the nest, home, sid and loginID are read from and posted to tibero.home,
              // tibero.sid and tibero.loginID.
              _jspx_th_nested_text_4.setProperty("home");
              _jspx_th_nested_text_4.setSize("50");
              _jspx_th_nested_text_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
              int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
              if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.reuse(_jspx_th_nested_text_4);
              out.write("\r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              out.write("");
              if (_jspx_meth_bean_message_13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write("");
              // The handler returned after home may come back here for sid. That is why property,
              // size and privileges are all set again before doStartTag.
              _jspx_th_nested_text_5 = (TextTag) _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.get(TextTag.class);
              _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_text_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_text_5.setProperty("sid");
              _jspx_th_nested_text_5.setSize("50");
              _jspx_th_nested_text_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
              int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
              if (_jspx_th_nested_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.reuse(_jspx_th_nested_text_5);
              out.write("\r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              out.write("");
              if (_jspx_meth_bean_message_14((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write("");
              // A third use of the same text pool. Like home and sid, loginID gets its visible
              // width of 50 and the shared write privilege again on whatever handler the pool
              // returns.
              TextTag _jspx_th_nested_text_6 = (TextTag) _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.get(TextTag.class);
              _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_text_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
              _jspx_th_nested_text_6.setProperty("loginID");
              _jspx_th_nested_text_6.setSize("50");
              _jspx_th_nested_text_6.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName());
              int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
              if (_jspx_th_nested_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_ixdaria_text_size_property_writePrivileges_nobody.reuse(_jspx_th_nested_text_6);
              out.write("\r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              out.write("");
              if (_jspx_meth_bean_message_15((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The password input sits in its own password-field div rather than between
              // cbs-break spacers like the other fields.
              out.write("<div class=\"password-field\">\r\n");
              if (_jspx_meth_ixdaria_password_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_nest_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("</div>\r\n");
              out.write('\r');
              out.write('\n');
              out.write("\r\n");
              out.write("		");
              // The nest body runs again only if the tag returns EVAL_BODY_AGAIN. Otherwise the
              // loop ends after a single pass.
              int evalDoAfterBody2 = _jspx_th_nested_nest_0.doAfterBody();
              if (evalDoAfterBody2 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // This restores the writer that was current before startBufferedBody. Without it,
            // everything written after the nest would go into the nest's body content instead of
            // the page.
            if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          // The nest's doEndTag runs after popBody, so the nest ends with the page writer already
          // restored.
          if (_jspx_th_nested_nest_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // A tag goes back to its pool only after a normal end. A handler that throws, or that
          // ends the page, is never handed back, so a half-configured instance is not reused on a
          // later request.
          _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_nest_0);
          // These closing tags match the two divs opened at the start of the root body.
          out.write("\r\n");
          out.write("	</div>\r\n");
          out.write("</div>\r\n");
          int evalDoAfterBody3 = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody3 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This is the matching restore for the root tag's buffered body. The pushes and pops must
        // stay paired in reverse order: nest first, then root.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool last, after every inner handler has already been
      // returned.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly, with no error handling. Any other throwable gets
      // one of two paths. If part of the response has already gone to the client, the buffer is
      // flushed so the client gets what was written. If nothing has gone out yet, the buffer is
      // cleared so the error page starts from empty output. An IOException raised while doing this
      // is ignored so that it does not replace the original error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still be a buffered body writer if the throwable came from inside the root or
        // nest body. Switching back to _jspx_out makes the flush or clear act on the page writer.
        out = _jspx_out;
        // A buffer size of 0 means the writer keeps nothing back, so there is nothing to flush or
        // clear and the step is skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When there is no page context, because getPageContext itself failed, the error is
        // wrapped in a ServletException and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit from the method, including the early returns after a SKIP_PAGE
      // result. So the page context is always handed back to the factory, even when the page stops
      // halfway.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * This writes the localized heading of the Tibero section. Like every helper here, it returns
   * true only when the tag ended the page.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    // The key is resolved against the message resources for the request's locale, and the heading
    // inside the h2 is whatever text it maps to.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.general.Tibero");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * This writes the current applied module name into the cookie script. The path resolves against
   * tibero, the nearest enclosing nest.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    // appliedModule.appliedModule is also the property the applied module select is bound to, so
    // the cookie starts with the same module the form shows.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  // Disables the mode radio buttons unless the mode may be changed
  private boolean _jspx_meth_nested_notEqual_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the writer that is current at call time. That is the nest's body content when
    // the body is buffered, so the script text goes wherever the caller's output is going.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    // The body is written whenever enable differs from the string true. False, an empty value or
    // any other text all lead to the radios being disabled.
    _jspx_th_nested_notEqual_8.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	$(\"#prepend\").attr('disabled', true);\r\n");
        out.write("	$(\"#append\").attr('disabled', true);\r\n");
        out.write("	$(\"#override\").attr('disabled', true);\r\n");
        out.write("	");
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }

  /**
   * This writes tibero.appliedModule.id as a hidden input so a submit keeps the module identity.
   */
  private boolean _jspx_meth_nested_hidden_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    // The hidden input's name is the full nested path, so the posted parameter addresses
    // tibero.appliedModule.id of the same form bean.
    _jspx_th_nested_hidden_6.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * This writes tibero.appliedModule.type as a hidden input. The type decides which blocks render,
   * so it must survive a round trip.
   */
  private boolean _jspx_meth_nested_hidden_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_nested_hidden_7.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  /**
   * Writes the label above the name box from the jsp.obs.policy.Name key. Like the other message
   * helpers, it returns true only when the tag ended the page.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * This renders the name text box. Its styleId appliedModuleName is the id that validateName
   * checks in the script.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    // size 50 sets only the visible width; no maxlength is set on this box.
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * This adds style display:none to the platform block unless osBean.show is exactly "true".
   */
  private boolean _jspx_meth_nested_notEqual_9(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    // The div is written even when it is hidden. A display:none select is still submitted by the
    // browser, so in add mode the OS value is posted even while this block stays hidden.
    _jspx_th_nested_notEqual_9.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_9.setValue("true");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space separates the style attribute from the div name that comes before it
        // in the start tag.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
    return false;
  }

  /**
   * The label for the platform block. It is written inside the DEFAULT test, so it disappears
   * together with the OS selects.
   */
  private boolean _jspx_meth_bean_message_5(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * This is the add-mode OS select. Its onchange drives changeOS, which rebuilds the module list.
   */
  private boolean _jspx_meth_ixdaria_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_0 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_ixdaria_select_0.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_20);
    // optionList supplies the choices and os holds the selected one. The select marks as selected
    // whichever option's value equals os.
    _jspx_th_ixdaria_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_ixdaria_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_ixdaria_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_ixdaria_select_0 = _jspx_th_ixdaria_select_0.doStartTag();
    if (_jspx_th_ixdaria_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.reuse(_jspx_th_ixdaria_select_0);
    return false;
  }

  /**
   * This is the edit-mode OS select. It is disabled, so it carries no handler and its value is not
   * submitted.
   */
  private boolean _jspx_meth_ixdaria_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_1 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_1.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_ixdaria_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_ixdaria_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_ixdaria_select_1.setDisabled(true);
    int _jspx_eval_ixdaria_select_1 = _jspx_th_ixdaria_select_1.doStartTag();
    if (_jspx_th_ixdaria_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_1);
    return false;
  }

  /**
   * The label for the applied module select, written for every type and mode.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * This is the add-mode applied module select. The styleId appliedModuleList is the id changeOS
   * empties and refills. Its onchange calls changeAppliedModule with the element and the value.
   */
  private boolean _jspx_meth_ixdaria_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_2 = (SelectTag) _jspx_tagPool_ixdaria_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_ixdaria_select_2.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    // Here appliedModuleList is the bean property that supplies the server-side options. After an
    // OS change in the browser, the script's appended options replace these.
    _jspx_th_ixdaria_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_ixdaria_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_ixdaria_select_2.setStyleId("appliedModuleList");
    _jspx_th_ixdaria_select_2.setOnchange("changeAppliedModule(this, this.value)");
    int _jspx_eval_ixdaria_select_2 = _jspx_th_ixdaria_select_2.doStartTag();
    if (_jspx_th_ixdaria_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_ixdaria_select_2);
    return false;
  }

  /**
   * This is the edit-mode applied module select. It is disabled and has no id, so the script never
   * touches it.
   */
  private boolean _jspx_meth_ixdaria_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_23, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_3 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_3.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_23);
    _jspx_th_ixdaria_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_ixdaria_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_ixdaria_select_3.setDisabled(true);
    int _jspx_eval_ixdaria_select_3 = _jspx_th_ixdaria_select_3.doStartTag();
    if (_jspx_th_ixdaria_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_3);
    return false;
  }

  /**
   * This hides the Exchange Server block unless the module equals "Microsoft Exchange Server", the
   * same literal that changeAppliedModule tests.
   */
  private boolean _jspx_meth_nested_notEqual_10(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_notEqual_10.setProperty("appliedModule.appliedModule");
    // The whole string is compared, so a module name that differs only by a space or by case still
    // starts hidden.
    _jspx_th_nested_notEqual_10.setValue("Microsoft Exchange Server");
    int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
    if (_jspx_eval_nested_notEqual_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
    return false;
  }

  /**
   * The version label for the msExServerVersion block, taken from the key set below.
   */
  private boolean _jspx_meth_bean_message_7(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * This is the add-mode Exchange Server version select. Its onchange calls
   * changeMSExServerVersion with the chosen value.
   */
  private boolean _jspx_meth_ixdaria_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_25, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_4 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_ixdaria_select_4.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_25);
    // versionList supplies the choices and version holds the current one, both under
    // appliedModule.msExServer.
    _jspx_th_ixdaria_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_ixdaria_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_ixdaria_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_ixdaria_select_4 = _jspx_th_ixdaria_select_4.doStartTag();
    if (_jspx_th_ixdaria_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.reuse(_jspx_th_ixdaria_select_4);
    return false;
  }

  /**
   * The edit-mode counterpart of the select above. It is bound to the same two properties but
   * disabled, so the version is shown but not posted.
   */
  private boolean _jspx_meth_ixdaria_select_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_26, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_5 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_5.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_26);
    _jspx_th_ixdaria_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_ixdaria_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_ixdaria_select_5.setDisabled(true);
    int _jspx_eval_ixdaria_select_5 = _jspx_th_ixdaria_select_5.doStartTag();
    if (_jspx_th_ixdaria_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_5);
    return false;
  }

  /**
   * This hides the Exchange Mail block unless the module equals "Microsoft Exchange Mail (MAPI)",
   * matching the script's literal.
   */
  private boolean _jspx_meth_nested_notEqual_11(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_notEqual_11.setProperty("appliedModule.appliedModule");
    // The hide helpers differ only in the literal they compare with. Each one sets its own
    // property and value because pooled handlers are shared between uses.
    _jspx_th_nested_notEqual_11.setValue("Microsoft Exchange Mail (MAPI)");
    int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
    if (_jspx_eval_nested_notEqual_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
    return false;
  }

  /**
   * The label for the msExMailVersion block, read from the message key set below.
   */
  private boolean _jspx_meth_bean_message_8(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * The add-mode select for the msExMailVersion block. It has no onchange and is not disabled, so
   * it comes from the pool keyed by optionsProperty and property alone.
   */
  private boolean _jspx_meth_ixdaria_select_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_27, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_6 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty.get(SelectTag.class);
    _jspx_th_ixdaria_select_6.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_27);
    _jspx_th_ixdaria_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_ixdaria_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_ixdaria_select_6 = _jspx_th_ixdaria_select_6.doStartTag();
    if (_jspx_th_ixdaria_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty.reuse(_jspx_th_ixdaria_select_6);
    return false;
  }

  /**
   * The edit-mode select for the msExMailVersion block. It is disabled, so the browser does not
   * submit it.
   */
  private boolean _jspx_meth_ixdaria_select_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_28, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_7 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_7.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_28);
    _jspx_th_ixdaria_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_ixdaria_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_ixdaria_select_7.setDisabled(true);
    int _jspx_eval_ixdaria_select_7 = _jspx_th_ixdaria_select_7.doStartTag();
    if (_jspx_th_ixdaria_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_7);
    return false;
  }

  /**
   * This hides the Hyper-V block unless the module equals "Microsoft Windows Virtualization",
   * matching the script's literal.
   */
  private boolean _jspx_meth_nested_notEqual_12(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_notEqual_12.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_notEqual_12.setValue("Microsoft Windows Virtualization");
    int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
    if (_jspx_eval_nested_notEqual_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
    return false;
  }

  /**
   * The label for the msHyperVVersion block.
   */
  private boolean _jspx_meth_bean_message_9(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * The add-mode select for the msHyperVVersion block. Like the mail select, it sets no handler.
   */
  private boolean _jspx_meth_ixdaria_select_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_29, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_8 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty.get(SelectTag.class);
    _jspx_th_ixdaria_select_8.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_29);
    _jspx_th_ixdaria_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_ixdaria_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_ixdaria_select_8 = _jspx_th_ixdaria_select_8.doStartTag();
    if (_jspx_th_ixdaria_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty.reuse(_jspx_th_ixdaria_select_8);
    return false;
  }

  /**
   * The edit-mode select for the msHyperVVersion block, disabled so that its value is not posted.
   */
  private boolean _jspx_meth_ixdaria_select_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_30, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_9 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_9.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_30);
    _jspx_th_ixdaria_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_ixdaria_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_ixdaria_select_9.setDisabled(true);
    int _jspx_eval_ixdaria_select_9 = _jspx_th_ixdaria_select_9.doStartTag();
    if (_jspx_th_ixdaria_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_9);
    return false;
  }

  /**
   * This hides the VMware block unless the module equals "VMware Virtualization", matching the
   * script's literal.
   */
  private boolean _jspx_meth_nested_notEqual_13(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_notEqual_13.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_notEqual_13.setValue("VMware Virtualization");
    int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
    if (_jspx_eval_nested_notEqual_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
    return false;
  }

  /**
   * The label for the vmwareVersion block.
   */
  private boolean _jspx_meth_bean_message_10(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * The add-mode select for the vmwareVersion block. Its onchange calls changeVMwareVersion with
   * the chosen value.
   */
  private boolean _jspx_meth_ixdaria_select_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_31, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_10 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_ixdaria_select_10.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_31);
    _jspx_th_ixdaria_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_ixdaria_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_ixdaria_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_ixdaria_select_10 = _jspx_th_ixdaria_select_10.doStartTag();
    if (_jspx_th_ixdaria_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.reuse(_jspx_th_ixdaria_select_10);
    return false;
  }

  /**
   * The edit-mode select for the vmwareVersion block, disabled and without a handler.
   */
  private boolean _jspx_meth_ixdaria_select_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_32, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_11 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_11.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_32);
    _jspx_th_ixdaria_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_ixdaria_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_ixdaria_select_11.setDisabled(true);
    int _jspx_eval_ixdaria_select_11 = _jspx_th_ixdaria_select_11.doStartTag();
    if (_jspx_th_ixdaria_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_11);
    return false;
  }

  /**
   * This hides the SQL Server method block unless the module equals "Microsoft SQL Server",
   * matching the script's literal.
   */
  private boolean _jspx_meth_nested_notEqual_14(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_notEqual_14.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_notEqual_14.setValue("Microsoft SQL Server");
    int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
    if (_jspx_eval_nested_notEqual_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_14.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
    return false;
  }

  /**
   * The label for the mssqlMethod block, taken from the key set below.
   */
  private boolean _jspx_meth_bean_message_11(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_24);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * This is the add-mode SQL Server backup method select. Its onchange calls changeMssqlMethod
   * with the chosen value.
   */
  private boolean _jspx_meth_ixdaria_select_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_33, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_12 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_ixdaria_select_12.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_33);
    _jspx_th_ixdaria_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_ixdaria_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_ixdaria_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_ixdaria_select_12 = _jspx_th_ixdaria_select_12.doStartTag();
    if (_jspx_th_ixdaria_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange.reuse(_jspx_th_ixdaria_select_12);
    return false;
  }

  /**
   * The edit-mode method select for the mssqlMethod block. It is disabled, so the method is shown
   * but not posted.
   */
  private boolean _jspx_meth_ixdaria_select_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_34, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_ixdaria_select_13 = (SelectTag) _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.get(SelectTag.class);
    _jspx_th_ixdaria_select_13.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_34);
    _jspx_th_ixdaria_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_ixdaria_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_ixdaria_select_13.setDisabled(true);
    int _jspx_eval_ixdaria_select_13 = _jspx_th_ixdaria_select_13.doStartTag();
    if (_jspx_th_ixdaria_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_select_property_optionsProperty_onchange_disabled.reuse(_jspx_th_ixdaria_select_13);
    return false;
  }

  /**
   * The heading for the mode radios, written only inside the PREEMPTED test.
   */
  private boolean _jspx_meth_bean_message_12(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * This radio's value is the name of ValueMode.PREPEND. The styleId prepend is the id the
   * disabling script targets.
   */
  private boolean _jspx_meth_nested_radio_0(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    // All three radios share this property, and so the same input name. The browser treats them as
    // one group and posts only the checked radio's value.
    _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_0.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
    _jspx_th_nested_radio_0.setStyleId("prepend");
    int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
    if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_0);
    return false;
  }

  /**
   * The label text beside the prepend radio.
   */
  private boolean _jspx_meth_bean_message_16(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_bean_message_16.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * This radio's value is the name of ValueMode.APPEND. The styleId append is the id the disabling
   * script targets.
   */
  private boolean _jspx_meth_nested_radio_1(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_1.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
    _jspx_th_nested_radio_1.setStyleId("append");
    int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
    if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_1);
    return false;
  }

  /**
   * The label text beside the append radio.
   */
  private boolean _jspx_meth_bean_message_17(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_bean_message_17.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * This radio's value is the name of ValueMode.OVERRIDE. The styleId override is the id the
   * disabling script targets.
   */
  private boolean _jspx_meth_nested_radio_2(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_2.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
    _jspx_th_nested_radio_2.setStyleId("override");
    int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
    if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_2);
    return false;
  }

  /**
   * The label text beside the override radio.
   */
  private boolean _jspx_meth_bean_message_18(org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_35, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_35);
    _jspx_th_bean_message_18.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * The label above the sid box.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * The label above the login ID box.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * The label above the password input.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * This renders the password input bound to tibero.password, with the same visible width of 50 as
   * the text fields.
   */
  private boolean _jspx_meth_ixdaria_password_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    PasswordTag _jspx_th_ixdaria_password_0 = (PasswordTag) _jspx_tagPool_ixdaria_password_size_property_nobody.get(PasswordTag.class);
    _jspx_th_ixdaria_password_0.setPageContext(_jspx_page_context);
    _jspx_th_ixdaria_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    // password resolves against tibero. Unlike the home, sid and loginID boxes, this input is
    // given no writePrivileges.
    _jspx_th_ixdaria_password_0.setProperty("password");
    _jspx_th_ixdaria_password_0.setSize("50");
    int _jspx_eval_ixdaria_password_0 = _jspx_th_ixdaria_password_0.doStartTag();
    if (_jspx_th_ixdaria_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_ixdaria_password_size_property_nobody.reuse(_jspx_th_ixdaria_password_0);
    return false;
  }
}

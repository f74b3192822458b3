/*
 * Renders the mySQL applied-module section of a backup-set policy edit form as a JSP page servlet.
 * It takes the EditGeneralBean form bean from scope and stores its mySQL.appliedModule property as
 * the request attribute AppliedModuleBean. Inside Struts nested root and property tags on
 * EditGeneralBean.mySQL it writes the heading, a jQuery script, hidden fields, the name input and
 * the platform, module, version and mode controls, then includes commonSQL.jsp. Which controls
 * appear depends on appliedModule.type, the form's mode ("add" or "edit") and
 * appliedModule.selectVersion. Tag handlers come from per-attribute-set pools that _jspInit
 * creates and _jspDestroy releases, so every request served by _jspService relies on _jspInit
 * having run first.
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
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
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
 * The container calls _jspInit once, then _jspService once per request (possibly on many threads
 * at a time), then _jspDestroy at shutdown. The only mutable shared state is the tag pools and the
 * two lazily built runtime helpers. Everything a request needs lives in locals of _jspService.
 */
public final class editMySQLTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {


/**
 * One page factory shared by all instances; _jspService uses it to obtain and release a
 * PageContext per request and _jsp_getExpressionFactory uses it to reach the application context.
 */
private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

/**
 * Paths of the pages this one depends on, each paired with a long value. The runtime reads the map
 * through getDependants. Only the static block below writes to it, so reads from many request
 * threads need no locking.
 */
private static Map<String,Long> _jspx_dependants;

static {
  // Sized for exactly the two entries put below; adding a dependency just grows the HashMap.
  _jspx_dependants = new HashMap<String,Long>(2);
  _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
  _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1741770088790L));
}

/**
 * Package and class names the page declares as imports, reported to the runtime through
 * getPackageImports and getClassImports.
 */
private static final Set<String> _jspx_imports_packages;

private static final Set<String> _jspx_imports_classes;

static {
  // LinkedHashSet keeps insertion order, so the runtime sees the imports in the order they are
  // added here; the capacities only presize the sets and do not cap them.
  _jspx_imports_packages = new LinkedHashSet<String>(8);
  _jspx_imports_packages.add("java.util");
  _jspx_imports_packages.add("java.net");
  _jspx_imports_packages.add("jakarta.servlet");
  _jspx_imports_packages.add("java.io");
  _jspx_imports_packages.add("jakarta.servlet.http");
  _jspx_imports_packages.add("jakarta.servlet.jsp");
  _jspx_imports_classes = new LinkedHashSet<String>(14);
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
 * Hands back the shared map itself rather than a copy, so a caller that changed it would change
 * what every later caller sees.
 */
public Map<String,Long> getDependants() {
  return _jspx_dependants;
}

/**
 * Returns the shared package-import set filled in the static block above.
 */
public Set<String> getPackageImports() {
  return _jspx_imports_packages;
}

/**
 * Returns the shared class-import set filled in the static block above.
 */
public Set<String> getClassImports() {
  return _jspx_imports_classes;
}

/**
 * Reports the errorOnELNotFound page setting as false, so the runtime does not treat an
 * unresolvable EL identifier on this page as an error.
 */
public boolean getErrorOnELNotFound() {
  return false;
}

/**
 * Built lazily on first use. The field is volatile so a thread that sees it non-null also sees the
 * fully built factory published by the thread that set it.
 */
private volatile ExpressionFactory _el_expressionfactory;
public ExpressionFactory _jsp_getExpressionFactory() {
  // Double-checked locking: the outer test keeps the common path lock-free, and the inner test
  // under synchronized(this) stops two first callers from both building a factory. The servlet
  // config must be available, which holds once the container has initialised the servlet.
  if (_el_expressionfactory == null) {
    synchronized (this) {
      if (_el_expressionfactory == null) {
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      }
    }
  }
  return _el_expressionfactory;
}

/**
 * Lazily created instance manager, published through a volatile field with the same double-checked
 * scheme as the expression factory above.
 */
private volatile InstanceManager _jsp_instancemanager;
public InstanceManager _jsp_getInstanceManager() {
  // First test without the lock for speed; the repeated test inside the lock decides which thread
  // actually creates the manager.
  if (_jsp_instancemanager == null) {
    synchronized (this) {
      if (_jsp_instancemanager == null) {
        _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
      }
    }
  }
  return _jsp_instancemanager;
}

  /**
   * One pool per distinct combination of tag class and attribute names, because a pooled handler
   * is only handed out again to a tag that sets the same attributes. The two define pools differ
   * in that the "1" pool serves the define that also sets property and toScope.
   */
  private TagHandlerPool _jspx_tagPool_s_define_type_property_name_id;
  private TagHandlerPool _jspx_tagPool_s_define_type_property_name_id1;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  private TagHandlerPool _jspx_tagPool_nested_message_key;
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange;
  private TagHandlerPool _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled;
  private TagHandlerPool _jspx_tagPool_nested_select_onchange_optionsProperty_property_styleId;
  private TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property;
  /**
   * The select pools are told apart only by their attribute sets: onchange with options, disabled
   * with options, options with a styleId, and plain options. Each select helper below must take
   * its handler from the pool that matches the attributes it sets.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_value_style_styleId_property;

  /**
   * Runs once before any request. Every pool used by _jspService and the helper methods is created
   * here, so a request served without this step would fail with a NullPointerException on the
   * first get.
   */
  public void _jspInit() {
    _jspx_tagPool_s_define_type_property_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_s_define_type_property_name_id1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_onchange_optionsProperty_property_styleId = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_style_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler at shutdown. It mirrors _jspInit one to one, so a pool added
   * there needs a matching release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_s_define_type_property_name_id.release();
    _jspx_tagPool_s_define_type_property_name_id1.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_message_key.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_select_onchange_optionsProperty_property_styleId.release();
    _jspx_tagPool_nested_select_optionsProperty_property.release();
    _jspx_tagPool_nested_radio_value_style_styleId_property.release();
  }

  /**
   * Builds the whole response in one pass. It screens the HTTP method, obtains a PageContext, then
   * drives each tag by setPageContext, setParent, the attribute setters, doStartTag, optional
   * body, doEndTag and reuse. Any doEndTag or helper that signals SKIP_PAGE ends rendering at once
   * with a plain return; the finally block still releases the page context on that path.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method screen, so an error page forwarded here from a request
    // using any HTTP method can still render.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page context is
      // created and nothing is rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD (PUT or DELETE, for example) gets 405 with the
      // same Allow list and returns before the page context exists.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type and charset are set before the page context is created, so the writer
      // obtained below encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: this servlet, the request pair, no error page URL, a session is needed, an
      // 8192-character buffer, and autoflush on. With autoflush on, a full buffer is flushed to
      // the client rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer, because out is swapped for a BodyContent while a
      // buffering tag body runs. The catch block needs the real writer to flush or clear it.
      _jspx_out = out;

// The run of blank lines is literal template whitespace and has no effect on the page logic.
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  // bean:define
  DefineTag _jspx_th_s_define_0 = (DefineTag) _jspx_tagPool_s_define_type_property_name_id.get(DefineTag.class);
  // Defines EditTabsBean as an alias of the scoped bean EditGeneralBean, checked against the
  // EditGeneralBean type. No toScope is set, so the alias lands in page scope.
  _jspx_th_s_define_0.setPageContext(_jspx_page_context);
  _jspx_th_s_define_0.setParent(null);
  _jspx_th_s_define_0.setId("EditTabsBean");
  _jspx_th_s_define_0.setName("EditGeneralBean");
  _jspx_th_s_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
  _jspx_th_s_define_0.doStartTag();
  // SKIP_PAGE from doEndTag stops the page at once. The handler is then not returned to its pool,
  // and the finally block still releases the page context.
  if (_jspx_th_s_define_0.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  // The handler goes back to its pool only after doEndTag has finished on the normal path.
  _jspx_tagPool_s_define_type_property_name_id.reuse(_jspx_th_s_define_0);
  EditGeneralBean editTabsBean = null;
  // findAttribute searches page, request, session and application scope in that order, so it picks
  // up the page-scope alias just defined.
  editTabsBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
out.write('\r');
out.write('\n');
  // bean:define
  DefineTag _jspx_th_s_define_1 = (DefineTag) _jspx_tagPool_s_define_type_property_name_id1.get(DefineTag.class);
  // Reads EditGeneralBean.getMySQL().getAppliedModule() and stores it in request scope as
  // AppliedModuleBean. Request scope lets commonSQL.jsp, included later with the same request,
  // read the attribute.
  _jspx_th_s_define_1.setPageContext(_jspx_page_context);
  _jspx_th_s_define_1.setParent(null);
  _jspx_th_s_define_1.setId("AppliedModuleBean");
  _jspx_th_s_define_1.setName("EditGeneralBean");
  _jspx_th_s_define_1.setProperty("mySQL.appliedModule");
  _jspx_th_s_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
  _jspx_th_s_define_1.setToScope("request");
  _jspx_th_s_define_1.doStartTag();
  if (_jspx_th_s_define_1.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_s_define_type_property_name_id1.reuse(_jspx_th_s_define_1);
  AppliedModuleBean appliedModuleBean = null;
  // Page scope holds nothing called AppliedModuleBean yet, so this lookup falls through to the
  // request-scope value set just above.
  appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
out.write('\r');
out.write('\n');
  // nested:root
  NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
  // Nested root on EditGeneralBean: every nested tag inside resolves its property path against
  // this bean, so the child property tag below makes "appliedModule.type" mean
  // EditGeneralBean.mySQL.appliedModule.type.
  _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
  _jspx_th_nested_root_0.setParent(null);
  _jspx_th_nested_root_0.setName("EditGeneralBean");
  int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
  // SKIP_BODY leaves the whole section unrendered. EVAL_BODY_INCLUDE writes the body straight to
  // the current writer. Any other result pushes a BodyContent, and out then points at that buffer
  // until popBody.
  if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
    if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
    }
    // Each pass writes the body once; the loop repeats only while doAfterBody returns
    // EVAL_BODY_AGAIN.
    do {
      out.write("\r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t");
      // nested:property
      NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
      // Narrows the nesting to the mySQL property, so everything up to its end tag addresses
      // fields of EditGeneralBean.mySQL.
      _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
      _jspx_th_nested_property_0.setProperty("mySQL");
      int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
      if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
          // The body is buffered in the same way as for the root tag; out is restored by popBody
          // after the loop.
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
        }
        do {
          out.write("\r\n");
          out.write("\t\t<h2>");
          // Every helper returns true only when its tag's doEndTag asked to skip the rest of the
          // page. The caller then returns at once so no further output is written.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n");
          out.write("\t\t");
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write('\r');
out.write('\n');
  // bean:define
  DefineTag _jspx_th_s_define_2 = (DefineTag) _jspx_tagPool_s_define_type_property_name_id.get(DefineTag.class);
  // Re-defines AppliedModuleBean from the existing attribute of the same name into page scope.
  // From here on findAttribute finds the page-scope entry first, which refers to the same object
  // as the request one.
  _jspx_th_s_define_2.setPageContext(_jspx_page_context);
  _jspx_th_s_define_2.setParent(_jspx_th_nested_property_0);
  _jspx_th_s_define_2.setId("AppliedModuleBean");
  _jspx_th_s_define_2.setName("AppliedModuleBean");
  _jspx_th_s_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
  _jspx_th_s_define_2.doStartTag();
  if (_jspx_th_s_define_2.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_s_define_type_property_name_id.reuse(_jspx_th_s_define_2);
  AppliedModuleBean appliedModuleBean1 = null;
  // appliedModuleBean1 feeds getPage() to the three option-list loops below. If the
  // mySQL.appliedModule property were null there would be no bean here, and the first loop would
  // throw a NullPointerException that the catch block hands to the page's error handling.
  appliedModuleBean1 = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
out.write("\r\n");
out.write("<script type=\"text/javascript\">\r\n");
out.write("$(document).ready(function() {\r\n");
out.write("\t");
out.write('\r');
out.write('\n');
out.write('\t');
out.write("\r\n");
// On document ready, the browser stores the current appliedModule.appliedModule value, written out
// by the nested write helper, in a cookie named appliedModule with the secure flag.
out.write("\t$.cookie(\"appliedModule\", \"");
if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_property_0, _jspx_page_context))
  return;
out.write("\", { secure: true });\r\n");
out.write("\t");
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_0.setProperty("appliedModule.type");
  _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
  int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
  if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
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
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
out.write('\r');
out.write('\n');
out.write('\t');
// Writes the statements that disable the prepend, append and override radios when
// appliedModule.modeBean.enable is not "true". Those ids are set on the radio tags in the
// PREEMPTED block further down.
if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
  return;
out.write("\r\n");
out.write("});\r\n");
out.write("\r\n");
// changeOS rebuilds the module list in the browser when the platform select fires its onchange. An
// empty value leaves the list untouched, because the function returns before emptying
// #appliedModuleList.
out.write("function changeOS(value) {\r\n");
out.write("\tif (value == \"\") {\r\n");
out.write("\t\treturn;\r\n");
out.write("\t}\r\n");
out.write("\t$('#appliedModuleList').empty();\r\n");
out.write("\tif (value == \"");
// The OS names are printed raw into double-quoted JavaScript strings, so the comparison in the
// browser is an exact string match against the platform select's option values.
out.print( Policy.OS.WINDOWS.getName());
out.write("\") {\r\n");
out.write("\t$('#appliedModulePage').val()\r\n");
out.write("\t\t");

			// Runs at render time, not in the browser. All three platform lists are fetched and
			// written into the script on every request, and the browser branch only decides which
			// appends run. The Windows list alone takes the extra "OBM" argument, and all three
			// take appliedModuleBean1.getPage().
			for(SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean1.getPage())) { 
		
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
// Value and key are escaped for JavaScript because they sit inside a single-quoted append string.
// A key such as O'Neil is written as O\'Neil, so the string literal stays closed.
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n");
out.write("\t\t");

			} 
		
out.write("\r\n");
out.write("\t} else if (value == \"");
out.print( Policy.OS.MAC.getName());
out.write("\") {\r\n");
out.write("\t\t");

			// Same pattern for the Mac branch: the list comes from EditUser with the request and
			// the page value, and each entry is escaped before it is placed in the script.
			for(SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean1.getPage())) { 
		
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n");
out.write("\t\t");

			} 
		
out.write("\r\n");
out.write("\t} else if (value == \"");
out.print( Policy.OS.LINUX.getName());
out.write("\") {\r\n");
out.write("\t\t");

			// The Linux branch follows the same pattern. A list that is empty at render time emits
			// no append calls, leaving #appliedModuleList empty after the browser has cleared it.
			for(SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean1.getPage())) { 
		
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t");
out.write("\r\n");
out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n");
out.write("\t\t");

			} 
		
out.write("\r\n");
out.write("\t}\r\n");
// After the list is rebuilt, the option whose value is FILE is selected, so a platform change
// always falls back to that module rather than keeping the old one.
out.write("\t$('#appliedModuleList').val('");
out.print("FILE");
out.write("');\r\n");
// Because the module has been reset, all five module-specific blocks are hidden again;
// changeAppliedModule shows them later.
out.write("\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t");
out.write("\r\n");
out.write("\tsetVisible('#mssqlMethod', false);\r\n");
out.write("}\r\n");
out.write("\r\n");
// Handles the module select's onchange: it shows at most one of the five module-specific blocks
// and hides the rest, then passes the element and value to changeSettings. Any value not listed
// hides all five.
out.write("function changeAppliedModule(input, value) {\r\n");
out.write("\tif (value == \"");
// These literals must stay identical to the values compared by the server-side notEqual tags on
// the matching div ids below. Otherwise the first render and the browser toggling would disagree
// about which block is visible.
out.print("Microsoft Exchange Server");
out.write("\") {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', true);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t\t");
out.write("\r\n");
out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
out.write("\t} else if (value == \"");
out.print("Microsoft Exchange Mail (MAPI)");
out.write("\") {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', true);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t\t");
out.write("\r\n");
out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
out.write("\t} else if (value == \"");
out.print("Microsoft Windows Virtualization");
out.write("\") {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', true);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t\t");
out.write("\r\n");
out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
out.write("\t} else if (value == \"");
out.print("VMware Virtualization");
out.write("\") {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', true);\r\n");
out.write("\t\t");
out.write("\r\n");
out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
out.write("\t");
out.write("\r\n");
out.write("\t} else if (value == \"");
out.print("Microsoft SQL Server");
out.write("\") {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t\tsetVisible('#mssqlMethod', true);\r\n");
out.write("\t} else {\r\n");
out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
out.write("\t\t");
out.write("\r\n");
out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
out.write("\t}\r\n");
// changeSettings runs after the visibility updates on every branch, including the fall-through
// else.
out.write("\tchangeSettings(input, value);\r\n");
out.write("}\r\n");
out.write("\r\n");
// Used as a form check: validateFieldByID is given the id appliedModuleName, which the name text
// field sets as its styleId, together with EMPTY_NAME. validateName returns false when that check
// fails and true otherwise.
out.write("function validateName()  {\r\n");
out.write("\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n");
out.write("\t\treturn false;\r\n");
out.write("\t}\r\n");
out.write("\treturn true;\r\n");
out.write("}\r\n");
out.write("</script>\r\n");
out.write("\r\n");
          // The hidden id and type fields send appliedModule.id and appliedModule.type back with
          // the form, because the page renders no editable control for either value.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("\r\n");
out.write("\r\n");
// Label for the name input; the label text comes from the message resources under the key set in
// that helper.
if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_1.setProperty("appliedModule.type");
  _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
  if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("<div");
      // The notEqual helper writes style="display:none" inside the opening div tag when
      // appliedModule.osBean.show is not "true", so the platform block is still sent but starts
      // hidden.
      if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
        return;
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
      _jspx_th_nested_equal_3.setProperty("mode");
      _jspx_th_nested_equal_3.setValue("edit");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      out.write("\r\n");
      out.write("</div>\r\n");
      // Closing the platform div ends the DEFAULT-only body; the loop runs again only if
      // doAfterBody asks for another pass.
      int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
out.write("\r\n");
out.write("<div class=\"cbs-break\"></div>\r\n");
// The module label and select are rendered for every value type, unlike the platform block above.
if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_4.setProperty("mode");
  _jspx_th_nested_equal_4.setValue("add");
  int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
  if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t<div class=\"cbs-dropdown\">");
      if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
        return;
      out.write("</div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
out.write('\r');
out.write('\n');
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_5.setProperty("mode");
  _jspx_th_nested_equal_5.setValue("edit");
  int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
  if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
    do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n");
      out.write("\t<div class=\"cbs-dropdown\">");
      if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_5, _jspx_page_context))
        return;
      out.write("</div>\r\n");
      out.write("\t");
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
out.write("\r\n");
out.write("\r\n");
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
  _jspx_th_nested_equal_6.setValue("true");
  int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
  if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("<div id=\"msExServerVersion\"");
      // nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
      int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
      if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      // The version label key is fixed in the helper; each block picks its own helper so labels
      // can differ per module.
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      // Inside each block, add mode renders a live version select and edit mode a disabled one
      // bound to the same property.
      _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_7.setProperty("mode");
      _jspx_th_nested_equal_7.setValue("add");
      int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
      if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_7, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_8.setProperty("mode");
      _jspx_th_nested_equal_8.setValue("edit");
      int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
      if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_8, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
      out.write("\r\n");
      out.write("</div>\r\n");
      // The second block is keyed to the #msExMailVersion id that the script toggles. Its label
      // helper uses the same message key as the first block.
      out.write("<div id=\"msExMailVersion\"");
      // nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
      int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
      if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_9.setProperty("mode");
      _jspx_th_nested_equal_9.setValue("add");
      int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
      if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          // This add-mode select sets no onchange, so changing it runs no script on this page.
          if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_9, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_10.setProperty("mode");
      _jspx_th_nested_equal_10.setValue("edit");
      int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
      if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_10, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
      out.write("\r\n");
      out.write("</div>\r\n");
      // The #msHyperVVersion block uses the same hide-unless-equal rule as the others, with its
      // own version list and property.
      out.write("<div id=\"msHyperVVersion\"");
      // nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
      int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
      if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_11.setProperty("mode");
      _jspx_th_nested_equal_11.setValue("add");
      int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
      if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_11, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_12.setProperty("mode");
      _jspx_th_nested_equal_12.setValue("edit");
      int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
      if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_12, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
      out.write("\r\n");
      out.write("</div>\r\n");
      // The #vmwareVersion block; its add-mode select calls changeVMwareVersion with the chosen
      // value.
      out.write("<div id=\"vmwareVersion\"");
      // nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
      int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
      if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_13.setProperty("mode");
      _jspx_th_nested_equal_13.setValue("add");
      int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
      if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_equal_13, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_14.setProperty("mode");
      _jspx_th_nested_equal_14.setValue("edit");
      int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
      if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_equal_14, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
      out.write("\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      // The #mssqlMethod block binds the backup method type rather than a version, and its
      // add-mode select calls changeMssqlMethod.
      out.write("<div id=\"mssqlMethod\"");
      // nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
      int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
      if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
      out.write(">\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_6, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_15.setProperty("mode");
      _jspx_th_nested_equal_15.setValue("add");
      int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
      if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_equal_15, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
      _jspx_th_nested_equal_16.setProperty("mode");
      _jspx_th_nested_equal_16.setValue("edit");
      int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
      if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_equal_16, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t");
          int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
      out.write("\r\n");
      out.write("</div>\r\n");
      // The loop for the selectVersion tag closes all five blocks; the tag's handler is reused
      // only after its doEndTag.
      int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
out.write('\r');
out.write('\n');
  // nested:equal
  NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
  _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
  _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
  _jspx_th_nested_equal_17.setProperty("appliedModule.type");
  _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
  int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
  if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_17, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      // nested:radio
      NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_style_styleId_property.get(NestedRadioTag.class);
      _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
      _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
      _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
      _jspx_th_nested_radio_0.setStyleId("prepend");
      _jspx_th_nested_radio_0.doStartTag();
      if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_value_style_styleId_property.reuse(_jspx_th_nested_radio_0);
      out.write("&nbsp;");
      if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_17, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      // nested:radio
      NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_style_styleId_property.get(NestedRadioTag.class);
      _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
      _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
      // The radio value comes from the ValueMode enum name, so the submitted string matches what
      // the bean's mode property is compared against.
      _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
      _jspx_th_nested_radio_1.setStyleId("append");
      _jspx_th_nested_radio_1.doStartTag();
      if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_value_style_styleId_property.reuse(_jspx_th_nested_radio_1);
      out.write("&nbsp;");
      if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      // nested:radio
      NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_style_styleId_property.get(NestedRadioTag.class);
      _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
      _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
      _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
      _jspx_th_nested_radio_2.setStyleId("override");
      _jspx_th_nested_radio_2.doStartTag();
      if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_value_style_styleId_property.reuse(_jspx_th_nested_radio_2);
      out.write("&nbsp;");
      if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_17, _jspx_page_context))
        return;
      out.write("\r\n");
      int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
out.write("\r\n");
out.write("\r\n");
out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
out.write("\t\t");
out.write(" \r\n \r\n\r\n\r\n\r\n");
out.write('\r');
out.write('\n');
          // Includes commonSQL.jsp at request time with flush false, while still inside the mySQL
          // property body. Its output goes into whatever out currently is, possibly the
          // BodyContent, and it sees the same request attributes, including AppliedModuleBean.
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
          out.write("\r\n");
          out.write("\t\t");
          int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // A BodyContent was pushed only when doStartTag returned neither SKIP_BODY nor
        // EVAL_BODY_INCLUDE. Only in that case is popBody called, and out is switched back to the
        // enclosing writer.
        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
      out.write("\r\n");
      out.write("\t</div>\r\n");
      out.write("</div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Pops the root tag's BodyContent under the same condition under which it was pushed, keeping
    // the page context's writer stack balanced.
    if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
      _jspx_page_context.popBody();
    }
  }
  // The root's doEndTag runs last; if it returns SKIP_PAGE the root handler is not reused.
  if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (Throwable t) {
      // SkipPageException is swallowed without output changes, so it ends the page quietly. Any
      // other throwable, including a JspException from a tag or a failed include, goes to the
      // page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Output already sent cannot be recalled: a committed response is flushed, otherwise the
        // buffer is cleared so the error output does not follow half a page. An IOException from
        // that step is ignored so the original failure still gets reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With a page context, handlePageException forwards to the configured error handling. If
        // the failure happened before the page context existed, the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the pooled PageContext
      // is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the section heading from the message resources. Like every helper below, it gets a
   * pooled handler, runs it under the given parent, and returns true only when doEndTag asked to
   * skip the page. The handler is reused only on the false path.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes appliedModule.appliedModule, resolved against the parent mySQL nesting, straight into
   * the cookie call in the script. The caller's surrounding quotes make it a JavaScript string.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Reads the writer from the page context instead of taking it as an argument, so body text lands
   * in whatever writer is current, including a pushed BodyContent. The body is written only when
   * appliedModule.modeBean.enable is not equal to "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        // Each disable statement targets the id of one PREEMPTED-mode radio; when the type is not
        // PREEMPTED those ids are absent and jQuery matches nothing.
        out.write("\t$(\"#prepend\").attr('disabled', true);\r\n");
        out.write("\t$(\"#append\").attr('disabled', true);\r\n");
        out.write("\t$(\"#override\").attr('disabled', true);\r\n");
        out.write("\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Renders appliedModule.id as a hidden input resolved under the mySQL nesting, so the submitted
   * form keeps the module's identity.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Renders appliedModule.type as a hidden input; the type decides which blocks this page renders,
   * so it is sent back with the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the label for the name input from the message resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Text input for appliedModule.name, 50 characters wide, with id appliedModuleName. validateName
   * in the page script checks the field by that id, so the styleId and the script must change
   * together.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes only an attribute fragment (style="display:none") into the open div tag of the caller.
   * It fires when appliedModule.osBean.show is anything but "true", including a null property
   * value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the platform label from the message resources, under the DEFAULT-type parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode platform select bound to appliedModule.osBean.os with options from
   * appliedModule.osBean.optionList. Its onchange passes the chosen value to changeOS in the page
   * script.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
    _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Edit-mode platform select: same property and options as the add-mode one, but disabled and
   * with no handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_select_1.setDisabled(true);
    _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the applied module label; its parent is the mySQL property tag, so it renders for every
   * value type.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode module select with styleId appliedModuleList, the id the changeOS script clears and
   * refills. Its onchange passes both the element and its value to changeAppliedModule.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_2 = (SelectTag) _jspx_tagPool_nested_select_onchange_optionsProperty_property_styleId.get(SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_select_2.setStyleId("appliedModuleList");
    _jspx_th_nested_select_2.setOnchange("changeAppliedModule(this, this.value)");
    _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_onchange_optionsProperty_property_styleId.reuse(_jspx_th_nested_select_2);
    return false;
  }

  /**
   * Edit-mode module select, disabled and without an id, so the page script cannot alter it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_3 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_3.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_select_3.setDisabled(true);
    _jspx_th_nested_select_3.doStartTag();
    if (_jspx_th_nested_select_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_3);
    return false;
  }

  /**
   * Writes the label for the #msExServerVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Add-mode version select for the #msExServerVersion block, bound to
   * appliedModule.msExServer.version; its onchange passes the value to changeMSExServerVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_4 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_4.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
    _jspx_th_nested_select_4.doStartTag();
    if (_jspx_th_nested_select_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_4);
    return false;
  }

  /**
   * Edit-mode counterpart of the select above, disabled, so the current version is shown but
   * cannot be changed.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_5 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_5.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_5.setDisabled(true);
    _jspx_th_nested_select_5.doStartTag();
    if (_jspx_th_nested_select_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_5);
    return false;
  }

  /**
   * Writes the label for the #msExMailVersion block, using the same key as the label for the
   * #msExServerVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Add-mode version select bound to appliedModule.msExMail.version, with no onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_6 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_6.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_6.doStartTag();
    if (_jspx_th_nested_select_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_select_6);
    return false;
  }

  /**
   * Edit-mode counterpart, disabled, over the same list and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_7 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_7.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_7.setDisabled(true);
    _jspx_th_nested_select_7.doStartTag();
    if (_jspx_th_nested_select_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_7);
    return false;
  }

  /**
   * Writes the label for the #msHyperVVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode version select bound to appliedModule.msHyperV.version, with no onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_8 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_8.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_8.doStartTag();
    if (_jspx_th_nested_select_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_select_8);
    return false;
  }

  /**
   * Edit-mode counterpart, disabled, over the same list and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_9 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_9.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_9.setDisabled(true);
    _jspx_th_nested_select_9.doStartTag();
    if (_jspx_th_nested_select_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_9);
    return false;
  }

  /**
   * Writes the label for the #vmwareVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Add-mode version select bound to appliedModule.vmware.version; its onchange passes the value
   * to changeVMwareVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_10 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_10.setParent((Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
    _jspx_th_nested_select_10.doStartTag();
    if (_jspx_th_nested_select_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_10);
    return false;
  }

  /**
   * Edit-mode counterpart, disabled, over the same list and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_11 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_11.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_11.setDisabled(true);
    _jspx_th_nested_select_11.doStartTag();
    if (_jspx_th_nested_select_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_11);
    return false;
  }

  /**
   * Writes the label for the #mssqlMethod block, using a message key from the destination section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Add-mode select bound to appliedModule.mssql.bkpMethodType with options from
   * bkpMethodTypeList; its onchange passes the value to changeMssqlMethod.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_12 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_12.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_12.setOnchange("changeMssqlMethod(this.value)");
    _jspx_th_nested_select_12.doStartTag();
    if (_jspx_th_nested_select_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_12);
    return false;
  }

  /**
   * Edit-mode counterpart, disabled, over the same list and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag _jspx_th_nested_select_13 = (SelectTag) _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_13.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_13.setDisabled(true);
    _jspx_th_nested_select_13.doStartTag();
    if (_jspx_th_nested_select_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_disabled_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_13);
    return false;
  }

  /**
   * Writes the heading for the PREEMPTED mode radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Label written after the prepend radio; the caller places a non-breaking space between the two.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Label written after the append radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Label written after the override radio, the last element in the PREEMPTED block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_nested_message_key.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }
}

/*
 * Renders one tab of a policy editor as HTML from the request's EditPolicyBean, nested on its
 * defaultValues property, in three look-alike sections: source shortcut, filter and advanced. Each
 * section stores a fixed path string in the ListTableBeanNest request attribute. It then writes a
 * jQuery ready handler linking a checkbox to a container div, a localized header, a Struts
 * checkbox bound to that section's enable flag, and the div itself, hidden at first when enable is
 * "false", around an include of /atl/listTable.jsp. _jspService drives the tags in document order,
 * the private helpers each run one body-less tag, and the handler pools built in _jspInit are
 * shared by all requests until _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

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
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Runs as a servlet through HttpJspBase, which calls _jspInit once, _jspService for each request
 * and _jspDestroy at shutdown; the three source interfaces hand the static dependency and import
 * data below to the JSP container.
 */
public final class editPolicyTab5Tab2_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {
  /**
   * Shared factory that hands out and takes back the per-request PageContext and gives access to
   * the application's expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of three fragment pages under /obs-policy/backupUser/values/source, each paired with a
   * long value; the container reads this map through getDependants to judge whether the page is
   * out of date.
   */
  private static Map<String,Long> dependants;
  static {
    // HashMap rounds the requested capacity 3 up to 4, whose resize threshold of 0.75 × 4 = 3 is
    // not exceeded by the three puts below.
    dependants = new HashMap<>(3);
    dependants.put("/obs-policy/backupUser/values/source/listAdvanced.jsp", Long.valueOf(1584666053532L));
    dependants.put("/obs-policy/backupUser/values/source/listSourceShortcut.jsp", Long.valueOf(1584666053553L));
    dependants.put("/obs-policy/backupUser/values/source/listFilter.jsp", Long.valueOf(1584666053544L));
  }

  /**
   * Package imports in effect for the page, reported through getPackageImports in insertion order
   * because the set is a LinkedHashSet.
   */
  private static final Set<String> packageImports;
  static {
    packageImports = new LinkedHashSet<>(6);
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  /**
   * The one class import in effect for the page, exposed through getClassImports.
   */
  private static final Set<String> classImports;
  static {
    classImports = new LinkedHashSet<>(2);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * One handler pool for each tag and attribute-name combination the page uses. Handlers are
   * borrowed with get, configured through setters and handed back with reuse once doEndTag has
   * finished, except on SKIP_PAGE, where the caller returns before reuse.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope_nobody;
  private TagHandlerPool _jspx_tagPool_bean_define_id_value_type_toScope_nobody;
  /**
   * Shared by all nine NestedWriteTag helpers, which write checkbox and div ids into the scripts
   * and markup.
   */
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Shared by the three MessageTag helpers that write the section headers.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Holds the NestedDefineTag handlers that read each section's checkboxId.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_id_property_type_nobody;
  /**
   * Serves the three NestedCheckboxTag handlers, one per section.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_property_value_styleId_nobody;
  /**
   * Serves the three NestedEqualTag handlers that decide whether each section's div starts hidden.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_property_value_nobody;
  /**
   * Both lazily set fields are volatile, so the double-checked locking in the two getters below
   * hands other request threads a fully built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, so every caller sees the same instance.
   */
  public Map<String,Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returns false, so an EL identifier that resolves to nothing is not reported as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Looks up the application's expression factory on the first call and caches it. The outer null
   * test skips the lock after that, and the inner test stops two threads that both saw null from
   * looking it up twice.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Relies on getServletConfig, which is set when the servlet is initialized; called
          // earlier it would be null and this line would throw.
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked caching as the expression factory, here for the instance manager
   * tied to this servlet's configuration.
   */
  public InstanceManager _jsp_getInstanceManager() {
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
   * Creates all nine pools from the servlet configuration; every pool field is null until this
   * runs, so _jspService and _jspDestroy depend on it having run first.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_name_toScope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_value_type_toScope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_property_type_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_property_value_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the nine pools at shutdown, which also releases the handlers each pool still
   * holds.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name_nobody.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_define_id_name_toScope_nobody.release();
    _jspx_tagPool_bean_define_id_value_type_toScope_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_bean_define_id_property_type_nobody.release();
    _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.release();
    _jspx_tagPool_nested_equal_property_value_nobody.release();
  }

  /**
   * Writes the whole page for one request. Control runs top to bottom through the root tag, the
   * defaultValues property tag and the three sections in fixed order. Any tag whose doEndTag
   * returns SKIP_PAGE makes the method return at once, leaving the rest unwritten and that tag's
   * handler outside its pool.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can be rendered whatever method the
    // failing request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header; no page context is created, so nothing
      // below runs.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out and _jspx_page_context stay null until the page context exists, which lets the
    // catch block skip buffer handling and fall back to ServletException if getPageContext itself
    // failed.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context and its writer exist, so they
      // are fixed before any text is written.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required (created if missing), an 8192-character buffer
      // and auto-flush on, so once 8192 characters are written the buffer is flushed and the
      // response is committed rather than overflowing.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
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
      
  // The root tag makes the attribute named EditPolicyBean the base object for every nested
  // property below; with no parent it is the outermost tag.
  NestedRootTag root = (NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(NestedRootTag.class);
  root.setPageContext(_jspx_page_context);
  root.setParent(null);
  root.setName("EditPolicyBean");

    // Body protocol: SKIP_BODY omits the body, EVAL_BODY_INCLUDE writes it straight to out, and
    // any other value sends the body to a pushed buffer that popBody removes after the loop.
    int _jspx_eval_nested_root_0 = root.doStartTag();
    if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, root);
      }
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; otherwise a single pass
      // is made.
      do {
        out.write("\r\n");
        out.write("<div class=\"cbs-tab-body\">\r\n");
        out.write("\t<div class=\"cbs-top-margin-10\"></div>\r\n");
        out.write("\t");
        //  nested:property
        NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        // Nesting on defaultValues means each relative property below, such as
        // source.filter.enable, is resolved against EditPolicyBean.defaultValues rather than
        // against the bean itself.
        _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_property_0.setParent(root);
        _jspx_th_nested_property_0.setProperty("defaultValues");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n");
              out.write("\t\t");
              //  bean:define
              DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_id_name_toScope_nobody.get(DefineTag.class);
              // Stores the bean found under the name EditPolicyBean in request scope as
              // ListTableBeanRoot, so the pages included later in the same request can find it
              // under that name.
              _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_define_0.setId("ListTableBeanRoot");
              _jspx_th_bean_define_0.setName("EditPolicyBean");
              _jspx_th_bean_define_0.setToScope("request");
              // The tag takes no body, so its doStartTag result is not used; only doEndTag decides
              // whether the page goes on.
              int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
              if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_0);
              // findAttribute searches page, request, session and application scope in that order
              // and returns the first match.
              java.lang.Object listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n");
              out.write("\t\t<div class=\"cbs-main_container\">\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              //  bean:define
              DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_id_value_type_toScope_nobody.get(DefineTag.class);
              // Stores the literal string given to setValue, not the value found at that property
              // path, as ListTableBeanNest in request scope. It is replaced before each of the two
              // later sections, so each include of /atl/listTable.jsp runs while the attribute
              // holds its own section's path.
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_define_1.setId("ListTableBeanNest");
              _jspx_th_bean_define_1.setValue("defaultValues.source.sourceShortcut.listTable");
              _jspx_th_bean_define_1.setType("java.lang.String");
              _jspx_th_bean_define_1.setToScope("request");
              int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_toScope_nobody.reuse(_jspx_th_bean_define_1);
              java.lang.String listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              // The ready handler waits for the whole document, so it can bind to the checkbox and
              // target the div even though both are written after this script.
              out.write("<script type=\"text/javascript\">\r\n");
              out.write("$(document).ready(function() {\r\n");
              out.write("\t$('#");
              // Writes source.sourceShortcut.checkboxId after the #, so the handler binds to the
              // checkbox rendered below, which takes that same value as its id.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n");
              out.write("\t\tsetVisible('#");
              // The div id comes from source.sourceShortcut.divId, the same property used for the
              // div's id attribute further down, so the selector and the element match.
              if (_jspx_meth_nested_write_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n");
              out.write("\t});\r\n");
              out.write("});\r\n");
              out.write("</script>\r\n");
              out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // The header text comes from the message resources under a fixed key.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("\t<div class=\"cbs-common-switch\">\r\n");
              out.write("\t\t<div class=\"cbs-show-hide-switch\">\r\n");
              out.write("\t\t\t");
              //  nested:define
              NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) _jspx_tagPool_bean_define_id_property_type_nobody.get(NestedDefineTag.class);
              // Reads source.sourceShortcut.checkboxId into the page-scope attribute checkboxId;
              // the same id feeds the checkbox's styleId and the label's for attribute, so both
              // refer to one input.
              _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_0.setId("checkboxId");
              _jspx_th_nested_define_0.setProperty("source.sourceShortcut.checkboxId");
              _jspx_th_nested_define_0.setType("java.lang.String");
              int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
              if (_jspx_th_nested_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_property_type_nobody.reuse(_jspx_th_nested_define_0);
              java.lang.String checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n");
              out.write("\t\t\t");
              //  nested:checkbox
              NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.get(NestedCheckboxTag.class);
              // Binds the checkbox to source.sourceShortcut.enable with submit value true, so the
              // checkbox's starting state and the div's starting visibility both come from the
              // same enable flag.
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_0.setProperty("source.sourceShortcut.enable");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId(checkboxId);
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n");
              out.write("\t\t\t<label for=\"");
              // Printed as is; it must equal the checkbox's id for the label to attach to it.
              out.print( checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t</div>\r\n");
              out.write("</div>\r\n");
              // Opens the section's container div; its id is the one the script above toggles.
              out.write("<div id=\"");
              if (_jspx_meth_nested_write_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              // Adds a hidden style to the open div tag only when enable equals false, so a
              // section that is switched off starts collapsed until the checkbox changes.
              if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n");
              out.write("\t");
              // Runs /atl/listTable.jsp with the same request and writer, without flushing first,
              // so its output lands inside the div at this point while ListTableBeanNest holds
              // this section's value.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n");
              out.write("</div>");
              out.write("\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"cbs-main_container\">\r\n");
              out.write("\t\t\t");
              //  bean:define
              DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_bean_define_id_value_type_toScope_nobody.get(DefineTag.class);
              // Second section: the same steps as above, now for source.filter, with
              // ListTableBeanNest overwritten by the filter path.
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_define_2.setId("ListTableBeanNest");
              _jspx_th_bean_define_2.setValue("defaultValues.source.filter.listTable");
              _jspx_th_bean_define_2.setType("java.lang.String");
              _jspx_th_bean_define_2.setToScope("request");
              int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_toScope_nobody.reuse(_jspx_th_bean_define_2);
              // The local is reassigned rather than declared again, and now mirrors the replaced
              // request attribute.
              listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("<script type=\"text/javascript\">\r\n");
              out.write("$(document).ready(function() {\r\n");
              out.write("\t$('#");
              if (_jspx_meth_nested_write_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n");
              out.write("\t\tsetVisible('#");
              if (_jspx_meth_nested_write_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n");
              out.write("\t});\r\n");
              out.write("});\r\n");
              out.write("</script>\r\n");
              out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n");
              out.write("\t");
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("\t<div class=\"cbs-common-switch\">\r\n");
              out.write("\t\t<div class=\"cbs-show-hide-switch\">\r\n");
              out.write("\t\t\t");
              //  nested:define
              NestedDefineTag _jspx_th_nested_define_1 = (NestedDefineTag) _jspx_tagPool_bean_define_id_property_type_nobody.get(NestedDefineTag.class);
              // Overwrites the page-scope checkboxId attribute; checkboxId_1 captures the new
              // value, while the local checkboxId keeps the shortcut section's id.
              _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_1.setId("checkboxId");
              _jspx_th_nested_define_1.setProperty("source.filter.checkboxId");
              _jspx_th_nested_define_1.setType("java.lang.String");
              int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
              if (_jspx_th_nested_define_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_property_type_nobody.reuse(_jspx_th_nested_define_1);
              java.lang.String checkboxId_1 = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n");
              out.write("\t\t\t");
              //  nested:checkbox
              NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.get(NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_1.setProperty("source.filter.enable");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId(checkboxId_1);
              int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n");
              out.write("\t\t\t<label for=\"");
              out.print( checkboxId_1);
              out.write("\" ><!-- label if wanted --></label>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t</div>\r\n");
              out.write("</div>\r\n");
              out.write("<div id=\"");
              if (_jspx_meth_nested_write_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              if (_jspx_meth_nested_equal_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n");
              out.write("\t");
              // Same include as in the first section; only the request attributes set before it
              // differ.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n");
              out.write("</div>");
              out.write("\r\n");
              out.write("\t\t</div>\t\t\r\n");
              out.write("\t\t<div class=\"cbs-main_container\">\r\n");
              out.write("\t\t\t");
              //  bean:define
              DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_tagPool_bean_define_id_value_type_toScope_nobody.get(DefineTag.class);
              // Third section, for source.advanced; it repeats the same sequence with its own
              // properties and message key.
              _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_define_3.setId("ListTableBeanNest");
              _jspx_th_bean_define_3.setValue("defaultValues.source.advanced.listTable");
              _jspx_th_bean_define_3.setType("java.lang.String");
              _jspx_th_bean_define_3.setToScope("request");
              int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
              if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_toScope_nobody.reuse(_jspx_th_bean_define_3);
              listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\r\n");
              out.write("<script type=\"text/javascript\">\r\n");
              out.write("$(document).ready(function() {\r\n");
              out.write("\t$('#");
              if (_jspx_meth_nested_write_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n");
              out.write("\t\tsetVisible('#");
              if (_jspx_meth_nested_write_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n");
              out.write("\t});\r\n");
              out.write("});\r\n");
              out.write("</script>\r\n");
              out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n");
              out.write("\t");
              if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("\t<div class=\"cbs-common-switch\">\r\n");
              out.write("\t\t<div class=\"cbs-show-hide-switch\">\r\n");
              out.write("\t\t\t");
              //  nested:define
              NestedDefineTag _jspx_th_nested_define_2 = (NestedDefineTag) _jspx_tagPool_bean_define_id_property_type_nobody.get(NestedDefineTag.class);
              _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_2.setId("checkboxId");
              _jspx_th_nested_define_2.setProperty("source.advanced.checkboxId");
              _jspx_th_nested_define_2.setType("java.lang.String");
              int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
              if (_jspx_th_nested_define_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_id_property_type_nobody.reuse(_jspx_th_nested_define_2);
              // checkboxId_2 takes the advanced section's id; the page attribute keeps this last
              // value for the rest of the page.
              java.lang.String checkboxId_2 = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n");
              out.write("\t\t\t");
              //  nested:checkbox
              NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.get(NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_2.setProperty("source.advanced.enable");
              _jspx_th_nested_checkbox_2.setValue("true");
              _jspx_th_nested_checkbox_2.setStyleId(checkboxId_2);
              int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
              if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_property_value_styleId_nobody.reuse(_jspx_th_nested_checkbox_2);
              out.write("\r\n");
              out.write("\t\t\t<label for=\"");
              out.print( checkboxId_2);
              out.write("\" ><!-- label if wanted --></label>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t</div>\r\n");
              out.write("</div>\r\n");
              out.write("<div id=\"");
              if (_jspx_meth_nested_write_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              if (_jspx_meth_nested_equal_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n");
              out.write("\t");
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n");
              out.write("</div>");
              out.write("\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t");
              // Each pass of the property tag writes all three sections; the body repeats only on
              // EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops the buffer only if one was pushed, that is when doStartTag returned neither
            // SKIP_BODY nor EVAL_BODY_INCLUDE, so out goes back to the enclosing writer.
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag runs even when the body was skipped; the handler goes back to its pool only
          // if the page continues.
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
        out.write("\r\n");
        out.write("</div>\r\n");
        int evalDoAfterBody = root.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The root tag is closed last, ending the nested context it opened.
    if (root.doEndTag() == Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_root_name_nobody.reuse(root);
    } catch (java.lang.Throwable t) {
      // SkipPageException just ends the page quietly, with no error handling.
      if (!(t instanceof SkipPageException)){
        // Resets out to the page's own writer, because out may still point at a body buffer pushed
        // by a tag.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            // If output has already reached the client, for example after auto-flush of the first
            // 8192 characters, the buffer can only be flushed; otherwise the partial page is
            // discarded before error handling.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        if (_jspx_page_context != null) {
          // Hands the throwable to the page context, which was created with no error page URL.
          _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when the failure came before the page context existed, for example inside
        // getPageContext.
        throw new ServletException(t);
      } else return;
    } finally {
      // Returns the page context to the factory on every exit path, including the early returns
      // taken on SKIP_PAGE.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes source.sourceShortcut.checkboxId, resolved through the parent's defaultValues nesting,
   * into the first script's selector. Returns true only when the tag asks to skip the rest of the
   * page, which tells _jspService to stop.
   */
  private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The cast is needed because setParent takes a Tag while the helper receives its parent as
    // JspTag.
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("source.sourceShortcut.checkboxId");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes source.sourceShortcut.divId as the first script's setVisible target; it must equal what
   * _jspx_meth_nested_write_2 writes as the div id for the toggle to find its div.
   */
  private boolean _jspx_meth_nested_write_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_1.setProperty("source.sourceShortcut.divId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the shortcut section's header from key jsp.obs.policy.values.source.Shortcut; if the
   * message resources lack the key, the tag throws instead of writing.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.source.Shortcut");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the shortcut div's id attribute value from the same property that fed the setVisible
   * selector.
   */
  private boolean _jspx_meth_nested_write_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_2.setProperty("source.sourceShortcut.divId");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Decides whether the shortcut div starts hidden. The body, a display:none style, is written
   * only when source.sourceShortcut.enable equals "false": enable false writes it, enable true
   * writes nothing.
   */
  private boolean _jspx_meth_nested_equal_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Takes the current writer from the page context, which is the body buffer if an enclosing tag
    // pushed one, so the style lands in the same stream as the surrounding div tag.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("source.sourceShortcut.enable");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // On a mismatch the compare tag returns SKIP_BODY; on a match its body is written straight to
    // out with no buffer pushed, and it repeats only on EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Filter counterpart of the shortcut checkbox-id writer, reading source.filter.checkboxId for
   * the second script's selector.
   */
  private boolean _jspx_meth_nested_write_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_3.setProperty("source.filter.checkboxId");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Writes source.filter.divId as the second script's setVisible target.
   */
  private boolean _jspx_meth_nested_write_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_4.setProperty("source.filter.divId");
    int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Header for the filter section, from key jsp.obs.policy.values.source.Filter.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.values.source.Filter");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes source.filter.divId into the filter div's id, matching the selector written by
   * _jspx_meth_nested_write_4.
   */
  private boolean _jspx_meth_nested_write_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_5.setProperty("source.filter.divId");
    int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Hides the filter div at first only when source.filter.enable equals "false"; any other value
   * leaves it visible.
   */
  private boolean _jspx_meth_nested_equal_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Takes the current writer from the page context, as in the shortcut variant.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_1.setProperty("source.filter.enable");
    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes source.advanced.checkboxId into the third script's selector.
   */
  private boolean _jspx_meth_nested_write_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_6.setProperty("source.advanced.checkboxId");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes source.advanced.divId as the third script's setVisible target.
   */
  private boolean _jspx_meth_nested_write_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_7.setProperty("source.advanced.divId");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Header for the advanced section, from key jsp.obs.policy.values.source.Advanced.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.values.source.Advanced");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes source.advanced.divId as the advanced div's id, pairing with _jspx_meth_nested_write_7.
   */
  private boolean _jspx_meth_nested_write_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_8.setProperty("source.advanced.divId");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Last of the three visibility checks: the advanced div gets display:none only when
   * source.advanced.enable equals "false".
   */
  private boolean _jspx_meth_nested_equal_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_2.setProperty("source.advanced.enable");
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // As in every helper, returning true before reuse keeps the handler out of the pool and makes
    // _jspService return.
    if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_2);
    return false;
  }
}

/*
 * Renders the HTML body of a policy-editing tab from the EditPolicyBean form, with two switchable
 * sections, destination and immutable. _jspService opens a nested root on EditPolicyBean and a
 * nested property on preemptedValues, so relative paths such as destination.divId resolve beneath
 * it. Each section writes a jQuery change handler, a heading message, a checkbox bound to its
 * enable flag, and a div that wraps an include of /atl/listTable.jsp. Tag handlers are borrowed
 * from pools built in _jspInit and released in _jspDestroy. Each helper returns true when its tag
 * ends with SKIP_PAGE, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * One instance serves concurrent requests, so all per-request state lives in locals of
 * _jspService. The fields hold only the shared tag pools and the two lazily built factories.
 */
public final class editPolicyTab6Tab4_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included page to a long stamp and is handed out by getDependants, so the container
   * can tell when an included source has changed.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Sized for exactly the two included pages recorded below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/destination/listImmutable.jsp", Long.valueOf(1690881600111L));
    _jspx_dependants.put("/obs-policy/backupUser/values/destination/listDestination.jsp", Long.valueOf(1584666052648L));
    // LinkedHashSet keeps the import order as added; this set and the class-import set are handed
    // out unchanged by their getters.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * One pool per tag and attribute-name combination, so a pooled handler is only reused where the
   * same setters are called on it. Every pool stays null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_value_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  /**
   * Volatile so the double-checked locking in the two lazy getters publishes a fully built object
   * to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * False means an EL identifier that cannot be resolved is not raised as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The unsynchronized first check skips locking once the factory exists; the second check
    // inside the lock stops two racing threads from both building it.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Same double-checked pattern as the expression factory, keyed on the servlet config.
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
   * Must run before any request: _jspService dereferences these pools without null checks. All
   * pools are built from the same servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_value_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler still held by each pool; the pools must not be used after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_nested_define_type_value_id.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_nested_define_type_property_id.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

      // Method filtering is skipped for ERROR dispatches so the page can render as an error page
      // whatever the original method. OPTIONS gets only an Allow header and an empty response, and
      // any method other than GET, POST or HEAD gets 405.
      if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
        final java.lang.String _jspx_method = request.getMethod();
        if ("OPTIONS".equals(_jspx_method)) {
          response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
          return;
        }
        if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
          response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
          response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
          return;
        }
      }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // The content type must be set before the page context obtains the writer, otherwise the
      // UTF-8 charset would not apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // The nested root makes the EditPolicyBean attribute the base object for every nested tag
      // inside its body.
      final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditPolicyBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY bypasses the body entirely. EVAL_BODY_INCLUDE writes straight to out; any other
      // result swaps out for a buffered body, which must later be undone by popBody.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body runs at least once and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-top-margin-10\"></div>\r\n\t");
          final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Later relative paths such as destination.enable are resolved against EditPolicyBean's
          // preemptedValues.
          _jspx_th_nested_property_0.setProperty("preemptedValues");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Copies the EditPolicyBean attribute into request scope as ListTableBeanRoot, where
              // the list-table include made later in this request can see it.
              DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
              _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_0.setId("ListTableBeanRoot");
              _jspx_th_bean_define_0.setName("EditPolicyBean");
              _jspx_th_bean_define_0.setToScope("request");
              int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
              // SKIP_PAGE ends the request here; the finally block still releases the page
              // context, but this handler is not returned to its pool.
              if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
              // findAttribute searches page, request, session and application scopes in turn, so
              // it finds the request attribute just defined.
              java.lang.Object listNestedRootLocator = pageContext.findAttribute("ListTableBeanRoot");

              // destination list
              out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
              // The value attribute stores the literal path text
              // "preemptedValues.destination.listTable" rather than looking it up, so
              // ListTableBeanNest holds a string naming where the list table lives.
              DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_nested_define_type_value_id.get(DefineTag.class);
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_1.setId("ListTableBeanNest");
              _jspx_th_bean_define_1.setValue("preemptedValues.destination.listTable");
              _jspx_th_bean_define_1.setType("java.lang.String");
              _jspx_th_bean_define_1.setToScope("request");
              int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_define_type_value_id.reuse(_jspx_th_bean_define_1);
              java.lang.String listNestedLocator = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              // The script is assembled around two tag outputs. For example, if
              // destination.checkboxId were destCb and destination.divId were destDiv, it reads
              // $('#destCb').change(function() { setVisible('#destDiv', $(this).is(":checked"));
              // });
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
              // Each helper returns true only when its tag asked to skip the rest of the page, in
              // which case rendering stops here.
              if (writeDestinationCheckboxId(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("').change(function() {\r\n\t\tsetVisible('#");
              if (writeDestinationDivId(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
              if (writeDestinationMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
              // Reads destination.checkboxId into the page attribute checkboxId so the same id can
              // be used for the checkbox styleId and the label's for attribute.
              NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(NestedDefineTag.class);
              _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_define_0.setId("checkboxId");
              _jspx_th_nested_define_0.setProperty("destination.checkboxId");
              _jspx_th_nested_define_0.setType("java.lang.String");
              int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
              if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
              java.lang.String checkboxId = (java.lang.String) pageContext.findAttribute("checkboxId");
              out.write("\r\n\t\t\t");
              // The checkbox is bound to destination.enable with submit value "true". Its styleId
              // becomes the HTML id that the script above selects, tying the checkbox to the
              // show/hide handler.
              NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_0.setProperty("destination.enable");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId(checkboxId);
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t\t\t<label for=\"");
              // Links the label to the checkbox by id; a null checkboxId would print as the text
              // null.
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // Writes destination.divId as the div's id, the same value the script passes to
              // setVisible, so the two must stay in step.
              if (writeDestinationDivIdAttr(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              // Closes the id attribute before the optional style attribute and the closing
              // bracket are written.
              out.write('"');
              // Adds display:none only when destination.enable equals "false", so the section
              // starts hidden to match an unchecked box.
              if (writeDestinationEnabledHidden(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write(">\r\n\t");
              // Includes the shared list table without flushing first. It runs after
              // ListTableBeanRoot and ListTableBeanNest have been set for this section, so the
              // order of these steps matters.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              out.write("\r\n\t</div>\r\n\t");

              // immutable list
              out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
              // Overwrites the request attribute ListTableBeanNest with the immutable path. This
              // must happen before the second include, or that include would still see the
              // destination path.
              DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tagPool_nested_define_type_value_id.get(DefineTag.class);
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_2.setId("ListTableBeanNest");
              _jspx_th_bean_define_2.setValue("preemptedValues.immutable.listTable");
              _jspx_th_bean_define_2.setType("java.lang.String");
              _jspx_th_bean_define_2.setToScope("request");
              int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_define_type_value_id.reuse(_jspx_th_bean_define_2);
              listNestedLocator = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
              // Same script as the destination section, but with the immutable checkbox and div
              // ids.
              if (writeImmutableCheckboxId(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("').change(function() {\r\n\t\tsetVisible('#");
              if (writeImmutableDivId(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
              if (writeImmutableMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
              // Overwrites the page attribute checkboxId with immutable.checkboxId; the local is
              // re-read from it on the next line.
              NestedDefineTag _jspx_th_nested_define_1 = (NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(NestedDefineTag.class);
              _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_define_1.setId("checkboxId");
              _jspx_th_nested_define_1.setProperty("immutable.checkboxId");
              _jspx_th_nested_define_1.setType("java.lang.String");
              int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
              if (_jspx_th_nested_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_1);
              checkboxId = (java.lang.String) pageContext.findAttribute("checkboxId");
              out.write("\r\n\t\t\t");
              // Bound to immutable.enable, with the immutable id as its HTML id.
              NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_1.setProperty("immutable.enable");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId(checkboxId);
              int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // Writes immutable.divId as the id attribute, matching the id the immutable script
              // targets.
              if (writeImmutableDivIdAttr(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write('"');
              // Hides the immutable div initially when immutable.enable equals "false".
              if (writeImmutableEnabledHidden(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write(">\r\n\t");
              // Second include of the same list table; this time ListTableBeanNest names the
              // immutable path, while ListTableBeanRoot is unchanged.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              out.write("\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Repeats the preemptedValues body only if the tag returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the enclosing writer; this pairs with startBufferedBody and must be skipped
            // when the body was included directly.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // The property tag's end must run before the root's body finishes so the nesting unwinds
          // in order.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write("\r\n</div>\r\n");
          // Same repeat rule for the root tag's body.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes the root's buffered body, if one was pushed, so out is again the page writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
  } catch (java.lang.Throwable t) {
    // SkipPageException is a silent stop. For any other error, unsent buffered output is
    // discarded; if the response is already committed, what is buffered is flushed instead. The
    // error is then passed to the page context, or wrapped when no context was created.
    if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        try {
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (java.io.IOException e) {}
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      else throw new ServletException(t);
    }
  } finally {
    // Runs on every path, including the early returns, so the page context is always released.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

  /**
   * Writes destination.checkboxId as text into the script. Returns true when the write tag ends
   * with SKIP_PAGE, leaving the handler unpooled; otherwise returns the handler to its pool and
   * returns false.
   */
  private boolean writeDestinationCheckboxId(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("destination.checkboxId");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes destination.divId for the setVisible call; same return rule as the checkbox-id helper.
   */
  private boolean writeDestinationDivId(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("destination.divId");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the resource message for key jsp.obs.policy.values.Destination as the section heading.
   * Returns true only on SKIP_PAGE.
   */
  private boolean writeDestinationMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_fmt_message_0 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_fmt_message_0.setKey("jsp.obs.policy.values.Destination");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Writes the same destination.divId value, here inside the div's id attribute rather than the
   * script.
   */
  private boolean writeDestinationDivIdAttr(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("destination.divId");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * The equal tag runs its body only when destination.enable equals "false", writing the style
   * attribute; otherwise nothing is written. out is taken from the page context so it writes to
   * whichever writer is current, including a buffered body pushed by an enclosing tag.
   */
  private boolean writeDestinationEnabledHidden(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("destination.enable");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write(" style=\"display:none\"");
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
   * Writes immutable.checkboxId into the immutable script. The caller passes the preemptedValues
   * property tag as parent, so the path resolves under preemptedValues.
   */
  private boolean writeImmutableCheckboxId(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_write_1.setProperty("immutable.checkboxId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes immutable.divId for the immutable setVisible call.
   */
  private boolean writeImmutableDivId(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_write_1.setProperty("immutable.divId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the resource message for key jsp.obs.policy.values.Immutable as the immutable section
   * heading.
   */
  private boolean writeImmutableMessage(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_fmt_message_1 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((Tag) _jspx_th_nested_property_1);
    _jspx_th_fmt_message_1.setKey("jsp.obs.policy.values.Immutable");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Writes immutable.divId again, this time as the immutable div's id attribute.
   */
  private boolean writeImmutableDivIdAttr(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_write_1.setProperty("immutable.divId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Emits the hidden style when immutable.enable equals "false". It follows the same writer and
   * return rules as the destination version.
   */
  private boolean writeImmutableEnabledHidden(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_equal_1.setProperty("immutable.enable");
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
}

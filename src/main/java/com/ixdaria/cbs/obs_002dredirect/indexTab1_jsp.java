/*
 * Renders the settings tab for the rdr connection: an on/off switch, a protocol list, host, port,
 * login name, password, a proxy checkbox and a Test button, plus the script that drives them.
 * _jspService checks the HTTP method and sets no-cache headers. It then opens a nested root on the
 * bean "EditTabsBeanRoot", descends into the property named by the request attribute
 * "EditTabsBeanNest", then into "configForm", and writes the markup there. Each form control or
 * message comes from a small _jspx_meth_* helper that borrows a tag handler from one of the pools,
 * sets its attributes, runs it and reports whether the page must stop. The pools are created in
 * _jspInit and released in _jspDestroy, so _jspInit has to run before any request reaches
 * _jspService.
 */
package com.ixdaria.cbs.obs_002dredirect;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Page servlet: HttpJspBase routes the container's init, service and destroy calls to _jspInit,
 * _jspService and _jspDestroy. The three Jasper interfaces let the runtime ask for the page's
 * dependencies, its import lists and its EL error setting.
 */
@SuppressWarnings("all")
public final class indexTab1_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shared by every instance; it hands out a page context per request and the JSP application
   * context that holds the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports the page declares; the static block below fills this once per class load, and
   * LinkedHashSet keeps the order they were added in.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Class imports the page declares, filled in the same static block as the package set.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One pool per tag class and attribute combination, so a handler is only reused with the same
   * set of setters. A handler taken with get must go back through reuse after its doEndTag, and
   * the pools are released together in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_text_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_password_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value;

  /**
   * Both lazily built fields are volatile so the double-checked locking in their getters publishes
   * a fully built object to other request threads.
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
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page is evaluated.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy lookup: the unsynchronized test skips locking once the factory is set, and
   * the second test inside the lock stops two threads from both assigning it. The factory comes
   * from the JSP application context of this servlet's context.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same double-checked pattern as the expression factory, building the instance manager from this
   * servlet's config on first use.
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
   * Creates every tag pool from the same servlet config; each helper and _jspService dereference
   * these fields, so this has to finish before the first request is served.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_text_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_password_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, which hands back all pooled handlers; the two lists
   * must stay in step when a tag is added or removed.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_value.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty.release();
    _jspx_tagPool_nested_priv_text_size_property.release();
    _jspx_tagPool_nested_priv_password_size_property.release();
    _jspx_tagPool_nested_checkbox_styleId_property_value.release();
  }

  /**
   * Serves one request: method check, page context setup, no-cache headers, then three nested tag
   * levels (root, nestName, configForm) around the tab's HTML and script, with every pooled
   * handler returned after its doEndTag.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so this page can still render as an error page
    // whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body, and processing stops here.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, is refused with 405 and the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
      response.setContentType("text/html; charset=utf-8");
      // No error page URL (null), session needed (true), an 8192-byte buffer and autoflush on
      // (true).
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

  // Adding headers after output has started still works because everything written so far sits in
  // the 8192-byte buffer and the response is not yet committed.
  response.addHeader("Pragma", "no-cache");
  response.addHeader("Cache-Control", "no-cache");
  response.addHeader("Expires", "1");

      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_name_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_name_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_name_0.setParent(null);
      _jspx_th_nested_root_name_0.setName("EditTabsBeanRoot");
      // SKIP_BODY skips the block; EVAL_BODY_INCLUDE writes the body straight to out; any other
      // value pushes a buffered body writer, which replaces out until popBody restores it below.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_name_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_name_0);
        }
        // The body loop repeats only while doAfterBody answers EVAL_BODY_AGAIN; otherwise it runs
        // once.
        do {
          out.write('\r');
          out.write('\n');

  	// The level to nest into comes from a request attribute and falls back to "." when absent:
  	// attribute "tab2" gives property "tab2", no attribute gives ".".
  	String nullNest = ".";
  	String nestName = ((String) request.getAttribute("EditTabsBeanNest"));
	nestName = (nestName == null) ? nullNest : nestName;

          out.write('\r');
          out.write('\n');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // Parent is the root tag, so this level's property is taken inside the root bean.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_name_0);
          _jspx_th_nested_property_0.setProperty(nestName);
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write('\r');
              out.write('\n');
              //  nested:property
              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_property_1.setParent(_jspx_th_nested_property_0);
              // Second level under nestName; all the form fields written below (useRdr, rdrHost,
              // rdrPort and so on) are resolved inside configForm at that level.
              _jspx_th_nested_property_1.setProperty("configForm");
              int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
              if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // Includes verifyProxyJs.jsp into the current writer without flushing, so when a
                  // body buffer is active its output lands inside it together with the rest of
                  // this block.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
                  // Opens the inline script; the ready handler calls setEnable on the #rdr section
                  // with the useRdr value, which the following nested write prints between the
                  // quotes.
                  out.write("\r\n"
                          + "<script type=\"text/javascript\">\r\n"
                          + "$(document).ready(function() {\r\n"
                          + "	setEnable(\"#rdr\", \"");
                  // Each helper returns true only when its tag asked to skip the rest of the page;
                  // the service then returns at once, and the finally block still releases the
                  // page context.
                  if (_jspx_meth_nested_write_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // testRdrConn first runs validHighScalability on the first form, then posts that
                  // input's whole form to TestRdrConn.do by AJAX and shows "OK" or the error text
                  // taken from the response.
                  out.write(
                      "\");\r\n"
                          + "});\r\n"
                          + "\r\n"
                          + "function testRdrConn(input) {\r\n"
                          + "	if (validHighScalability(document.forms[0])) {\r\n"
                          + "		$.ajax({\r\n"
                          + "			type: 'POST',\r\n"
                          + "			url: \"/cbs/obs/redirect/TestRdrConn.do\",\r\n"
                          + "			data: $(input.form).serialize(),\r\n"
                          + "			success: function(response) {\r\n"
                          + "				if (response.substr(0, ");
                  // The prefix length is printed from Java: "[Error]".length() is 7, so the script
                  // compares response.substr(0, 7) with "[Error]" to tell a failure reply from
                  // success.
                  out.print("[Error]".length());
                  out.write(") != \"");
                  out.print("[Error]");
                  out.write(
                      "\") {\r\n"
                          + "					alert(\"OK\");\r\n"
                          + "				} else {\r\n"
                          + "					alert(getAjaxErrMsg(response));\r\n"
                          + "				}\r\n"
                          + "			}\r\n"
                          + "		});\r\n"
                          + "	}\r\n"
                          + "}\r\n"
                          + "\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // Second ready handler; the blank writes before and after are the whitespace
                  // between the script sections.
                  out.write("\r\n"
                          + "$(document).ready(function () {\r\n"
                          + "	");
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  // Click handler for every checkbox whose id ends in "Proxy", run as a
                  // regeneratorRuntime state machine. Unchecking jumps to state 6 and stops.
                  // Checking goes to state 4 after awaiting validateProxySettings(); if the
                  // awaited result (_context.sent) is falsy the box is unchecked again, otherwise
                  // it stays checked.
                  out.write(
                      "\r\n"
                          + "	$(\"input:checkbox[id$='Proxy']\").on(\"click\",\r\n"
                          + "	/*#__PURE__*/\r\n"
                          + "	_asyncToGenerator(\r\n"
                          + "	/*#__PURE__*/\r\n"
                          + "	regeneratorRuntime.mark(function _callee() {\r\n"
                          + "		return regeneratorRuntime.wrap(function _callee$(_context) {\r\n"
                          + "			while (1) {\r\n"
                          + "				switch (_context.prev = _context.next) {\r\n"
                          + "					case 0:\r\n"
                          + "						input = $(this)[0];\r\n"
                          + "\r\n"
                          + "						if (!input.checked) {\r\n"
                          + "							_context.next = 6;\r\n"
                          + "							break;\r\n"
                          + "						}\r\n"
                          + "\r\n"
                          + "						_context.next = 4;\r\n"
                          + "						return validateProxySettings();\r\n"
                          + "\r\n"
                          + "					case 4:\r\n"
                          + "						if (_context.sent) {\r\n"
                          + "							_context.next = 6;\r\n"
                          + "							break;\r\n"
                          + "						}\r\n"
                          + "\r\n"
                          + "						input.checked = false;\r\n"
                          + "\r\n"
                          + "					case 6:\r\n"
                          + "					case \"end\":\r\n"
                          + "						return _context.stop();\r\n"
                          + "				}\r\n"
                          + "			}\r\n"
                          + "		}, _callee, this);\r\n"
                          + "	})));\r\n"
                          + "});\r\n"
                          + "");
                  // Closes the script and opens the tab body; the header text is whatever
                  // WebResources returns for the Description key of this request.
                  out.write("\r\n"
                          + "\r\n"
                          + "</script>\r\n"
                          + "<div class=\"cbs-tab-header-base\"></div>\r\n"
                          + "<div class=\"cbs-tab-body\">\r\n"
                          + "	<div class=\"cbs-page_header_container\">\r\n"
                          + "		<h5>");
                  out.print(WebResources.getRequestMessage(request, "jsp.system.config.jsp.rdrSetting.Description"));
                  out.write(
                      "</h5>\r\n"
                          + "	</div>\r\n"
                          + "	<div class=\"cbs-main_container\">\r\n"
                          + "		<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                  // Title of the switch row, from the UseRdr message key.
                  if (_jspx_meth_bean_message_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<div class=\"cbs-common-switch\">\r\n"
                          + "				<div class=\"cbs-show-hide-switch\">\r\n"
                          + "					");
                  // The switch checkbox bound to useRdr; its styleId "useRdrBtn" matches the
                  // label's for attribute written next, and clicking it shows or hides #rdr.
                  if (_jspx_meth_nested_priv_checkbox_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "					<label for=\"useRdrBtn\"><!-- label if wanted --></label>\r\n"
                          + "				</div>\r\n"
                          + "			</div>\r\n"
                          + "		</div>\r\n"
                          + "		<div id=\"rdr\" ");
                  // Inside the div tag: the notEqual helper adds a display:none style when useRdr
                  // is not "true", so the section starts hidden exactly when the switch starts
                  // off.
                  if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(">\r\n"
                          + "			");
                  if (_jspx_meth_bean_message_1(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<br>\r\n"
                          + "			<div class=\"cbs-dropdown\">\r\n"
                          + "				");
                  // Protocol list bound to rdrProtocol, with its options taken from the
                  // httpProtocols property.
                  if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			</div>\r\n"
                          + "			<div class=\"cbs-break\"></div>\r\n"
                          + "			");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<br>\r\n"
                          + "			");
                  // Host field bound to rdrHost, 30 characters wide.
                  if (_jspx_meth_nested_priv_text_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n"
                          + "			");
                  if (_jspx_meth_bean_message_3(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n"
                          + "			");
                  // Port field bound to rdrPort, only 5 characters wide.
                  if (_jspx_meth_nested_priv_text_1(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<div class=\"cbs-break\"></div>\r\n"
                          + "			");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<br>\r\n"
                          + "			");
                  // Login name field bound to rdrLoginName.
                  if (_jspx_meth_nested_priv_text_2(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<div class=\"cbs-break\"></div>\r\n"
                          + "			");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n"
                          + "			<br>\r\n"
                          + "			");
                  // Password field bound to rdrPassword.
                  if (_jspx_meth_nested_priv_password_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			<div class=\"cbs-break\"></div>\r\n"
                          + "			");
                  // The label's for="rdrProxy" matches the checkbox styleId set in its helper;
                  // that id also ends in "Proxy", so the script's click handler validates proxy
                  // settings whenever it is checked.
                  out.write(
                      "\r\n"
                          + "			<label class=\"cbs-checkbox\" for=\"rdrProxy\">\r\n"
                          + "				");
                  if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "				<div class=\"cbs-checkbox-control\"></div>\r\n"
                          + "				");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(
                      "\r\n"
                          + "			</label>\r\n"
                          + "			");
                  // The Test button passes itself to testRdrConn, which serializes input.form,
                  // i.e. the form enclosing the button; its caption comes from the Test message
                  // key written into value.
                  out.write(
                      "\r\n"
                          + "			<div class=\"cbs-break\"></div>\r\n"
                          + "			<input type=\"button\" class=\"cbs-grey_button\" onclick=\"testRdrConn(this)\" value=\"");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\"/>\r\n"
                          + "		</div>\r\n"
                          + "	</div>\r\n"
                          + "</div>\r\n");
                  // End of the configForm body; a repeat is only taken if the nested property tag
                  // asks for EVAL_BODY_AGAIN.
                  int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops the body writer only when one was pushed at doStartTag, keeping push and
                // pop balanced so out points back at the outer writer.
                if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // A SKIP_PAGE from doEndTag ends the page before the handler is returned to its
              // pool.
              if (_jspx_th_nested_property_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The handler goes back to the pool only after doEndTag, so the same pool can hand
              // it to the outer nestName level later.
              _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
              out.write('\r');
              out.write('\n');
              // Closing part of the nestName level body, with the same repeat rule as the inner
              // level.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // End of the nestName level; on SKIP_PAGE the request ends here.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // End of the root body; repeats only on EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_root_name_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Root doEndTag; its handler is pooled only when the page continues.
      if (_jspx_th_nested_root_name_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_name_0);
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // A SkipPageException is swallowed so the page just ends. For any other error, a committed
      // response is flushed, since it can no longer be reset, while an uncommitted buffer is
      // cleared to drop partial HTML; an IOException while doing so is ignored so the original
      // error still gets handled.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException ex) {
          }
        }
        // The page context passes the error on to the page-level exception handling; when it was
        // never created the error is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns on SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Prints the useRdr value into the setEnable call of the script. Like the other helpers, it
   * returns true on SKIP_PAGE without pooling the handler, and false after returning it.
   */
  private boolean _jspx_meth_nested_write_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_write_0.setProperty("useRdr");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the text for the UseRdr message key as the switch row title.
   */
  private boolean _jspx_meth_bean_message_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_0.setKey("jsp.system.config.jsp.rdrSetting.UseRdr");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * nested-priv checkbox bound to useRdr with value "true"; its onclick calls setVisible on #rdr
   * with the checkbox state, and styleId "useRdrBtn" ties it to its label.
   */
  private boolean _jspx_meth_nested_priv_checkbox_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:checkbox
    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_priv_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_value.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
    _jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_checkbox_0.setProperty("useRdr");
    _jspx_th_nested_priv_checkbox_0.setValue("true");
    _jspx_th_nested_priv_checkbox_0.setOnclick("setVisible('#rdr', this.checked);");
    _jspx_th_nested_priv_checkbox_0.setStyleId("useRdrBtn");
    _jspx_th_nested_priv_checkbox_0.doStartTag();
    if (_jspx_th_nested_priv_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_priv_checkbox_0);
    return false;
  }

  /**
   * Writes the style attribute only when useRdr does not equal "true". out is fetched from the
   * page context so the text goes to whichever writer is current, including a pushed body buffer.
   */
  private boolean _jspx_meth_nested_notEqual_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_notEqual_0.setProperty("useRdr");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    // The body is the fixed attribute text; it is written once unless doAfterBody asks for
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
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
   * Writes the Protocol label text above the list.
   */
  private boolean _jspx_meth_bean_message_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_1.setKey("jsp.system.config.jsp.RdrSetting.Protocol");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * nested-priv select bound to rdrProtocol, listing the options from httpProtocols at the same
   * nested level.
   */
  private boolean _jspx_meth_nested_priv_select_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_select_0.setProperty("rdrProtocol");
    _jspx_th_nested_priv_select_0.setOptionsProperty("httpProtocols");
    _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Writes the Host label text.
   */
  private boolean _jspx_meth_bean_message_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_2.setKey("jsp.system.config.jsp.RdrSetting.Host");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * nested-priv text field for rdrHost, size "30".
   */
  private boolean _jspx_meth_nested_priv_text_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_text_0.setProperty("rdrHost");
    _jspx_th_nested_priv_text_0.setSize("30");
    _jspx_th_nested_priv_text_0.doStartTag();
    if (_jspx_th_nested_priv_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property.reuse(_jspx_th_nested_priv_text_0);
    return false;
  }

  /**
   * Writes the Port label text, placed between the host and port fields.
   */
  private boolean _jspx_meth_bean_message_3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_3.setKey("jsp.system.config.jsp.RdrSetting.Port");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * nested-priv text field for rdrPort, size "5".
   */
  private boolean _jspx_meth_nested_priv_text_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_text_1.setProperty("rdrPort");
    _jspx_th_nested_priv_text_1.setSize("5");
    _jspx_th_nested_priv_text_1.doStartTag();
    if (_jspx_th_nested_priv_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property.reuse(_jspx_th_nested_priv_text_1);
    return false;
  }

  /**
   * Writes the login name label, taken from the SystemSetting message group.
   */
  private boolean _jspx_meth_bean_message_4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_4.setKey("jsp.system.config.configuration.jsp.SystemSetting.LoginName");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * nested-priv text field for rdrLoginName, size "30".
   */
  private boolean _jspx_meth_nested_priv_text_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_text_2.setProperty("rdrLoginName");
    _jspx_th_nested_priv_text_2.setSize("30");
    _jspx_th_nested_priv_text_2.doStartTag();
    if (_jspx_th_nested_priv_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property.reuse(_jspx_th_nested_priv_text_2);
    return false;
  }

  /**
   * Writes the password label, also from the SystemSetting group.
   */
  private boolean _jspx_meth_bean_message_5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_5.setKey("jsp.system.config.configuration.jsp.SystemSetting.Password");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * nested-priv password field for rdrPassword, size "30".
   */
  private boolean _jspx_meth_nested_priv_password_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_priv_password_0.setProperty("rdrPassword");
    _jspx_th_nested_priv_password_0.setSize("30");
    _jspx_th_nested_priv_password_0.doStartTag();
    if (_jspx_th_nested_priv_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property.reuse(_jspx_th_nested_priv_password_0);
    return false;
  }

  /**
   * Plain nested checkbox for rdrUseProxy with value "true"; styleId "rdrProxy" is the id the
   * label and the "Proxy" click handler rely on.
   */
  private boolean _jspx_meth_nested_checkbox_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_checkbox_0.setProperty("rdrUseProxy");
    _jspx_th_nested_checkbox_0.setStyleId("rdrProxy");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the proxy checkbox text, using a key from the replicationConfig group.
   */
  private boolean _jspx_meth_bean_message_6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_6.setKey("jsp.system.config.replicationConfig.jsp.Advanced.UseProxy");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the Test key text straight into the button's value attribute, so the text must not
   * contain a double quote.
   */
  private boolean _jspx_meth_bean_message_7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_7.setKey("jsp.system.serverConfig.Test");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }
}

/*
 * Renders an HTML popup page for adding a phone number and email address, and writes the page's
 * JavaScript for validation, button handling and keyboard shortcuts. _jspService wraps everything
 * in Struts nested tags rooted at the SmsAuthenticationBean and its addPhoneBean property, then
 * renders one html:html element. Inside that element it includes shared head and body fragments,
 * copies beans into request scope, and picks one of two forms by testing the nested path property.
 * Tag handlers come from per-instance pools that _jspInit creates and _jspDestroy releases, so the
 * pools exist only between those two calls. Each private helper renders one tag and returns true
 * when rendering must stop, and the caller then returns at once.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet run by the Jasper runtime; the three interfaces let the container read this page's
 * dependency map, package imports and class imports through the getters below.
 */
public final class addPhone_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by every request and instance; it supplies the page contexts and the
   * application context used for EL.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Not assigned anywhere in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Insertion-ordered set of imported packages, filled once in the static block and handed out by
   * getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Insertion-ordered set of imported class names, filled once in the static block and handed out
   * by getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Initial capacity 4 for the three packages added below; LinkedHashSet keeps them in the order
    // added.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Initial capacity 10 for the seven class names added below.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(10);
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.EditConfigBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.HelpManager");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.CbsConfig");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool field holds reusable handlers for one tag with one fixed set of attributes; a
   * handler is taken with get, configured, run, and given back with reuse only when its end tag
   * completes normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005froot_0026_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fproperty_0026_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fhtml;
  /**
   * Serves the two bean:define tags that set id, name and toScope without a property.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid;
  /**
   * Serves the bean:define that also sets a property, so it is kept apart from the pool above even
   * though the tag class is the same.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fnobody;
  /**
   * Shared by both form helpers; each helper takes its own handler and returns it, so one pool
   * covers both actions.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fform_0026_005faction;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody;

  /**
   * Volatile so the double-checked lazy setup in _jsp_getExpressionFactory publishes a fully built
   * reference to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same double-checked lazy setup in _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the field as it stands, which stays null because nothing assigns it.
   */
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
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized first test skips the lock once the factory is set,
   * and the second test inside the lock stops two threads that both saw null from building it
   * twice.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same double-checked pattern as _jsp_getExpressionFactory, here for the instance manager tied
   * to this servlet's configuration.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Creates every tag pool once per servlet instance; _jspService and the helpers call get on
   * these fields, so this must run before any request is served.
   */
  public void _jspInit() {
    this._jspx_tagPool_nested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_005fproperty_0026_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_005fhtml = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_005fform_0026_005faction = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler the pools hold; after this the pools must not be used, so no request
   * may be in progress.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_005froot_0026_005fname.release();
    _jspx_tagPool_nested_005fproperty_0026_005fproperty.release();
    _jspx_tagPool_html_005fhtml.release();
    _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid.release();
    _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid_005fnobody.release();
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
    _jspx_tagPool_html_005fform_0026_005faction.release();
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.release();
  }

  /**
   * Renders the whole page for one request: method check, page-context setup, nested tag bodies,
   * then error handling and release of the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page forwarded here renders
    // whatever the original HTTP method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets status 405 with the same Allow header
      // and no page body.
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
      // Set before the page context is created, so the writer obtained from it encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is created or joined, an 8192-byte output buffer,
      // and autoflush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Each of these writes emits a line break from the page template; removing them changes only
      // the whitespace of the output.
      out.write("<!DOCTYPE html>\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      {
        // The nested root names SmsAuthenticationBean as the base bean for every nested tag inside
        // it.
        final org.apache.struts.taglib.nested.NestedRootTag nested_root = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
        nested_root.setPageContext(_jspx_page_context);
        nested_root.setParent(null);
        nested_root.setName("SmsAuthenticationBean");
        final int _jspx_eval_nested_005froot_0 = nested_root.doStartTag();
        // Standard tag protocol: SKIP_BODY skips the body, EVAL_BODY_INCLUDE writes the body
        // straight to the current writer, and any other value swaps out for a buffered body writer
        // that the matching popBody after the loop restores.
        if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nested_root);
          }
          do {
            out.write("\r\n");
            {
              // Moves the nesting level to the addPhoneBean property, so nested tags inside
              // resolve their properties against SmsAuthenticationBean.addPhoneBean; the path
              // tested later is therefore addPhoneBean.path.
              final org.apache.struts.taglib.nested.NestedPropertyTag nested_property = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fproperty_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              nested_property.setPageContext(_jspx_page_context);
              nested_property.setParent(nested_root);
              nested_property.setProperty("addPhoneBean");
              final int _jspx_eval_nested_005fproperty_0 = nested_property.doStartTag();
              if (_jspx_eval_nested_005fproperty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_005fproperty_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // Same buffered-body swap as for the root tag; every write until the popBody
                  // below goes into this tag's body buffer instead of the page writer.
                  out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nested_property);
                }
                do {
                  out.write("\r\n");
                  {
                    // html:html renders the html element; its body loop never switches writers, so
                    // all its output goes to whatever writer the nested tags have in place.
                    final org.apache.struts.taglib.html.HtmlTag html_html = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_005fhtml.get(org.apache.struts.taglib.html.HtmlTag.class);
                    html_html.setPageContext(_jspx_page_context);
                    html_html.setParent(nested_property);
                    final int _jspx_eval_html_005fhtml_0 = html_html.doStartTag();
                    if (_jspx_eval_html_005fhtml_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n"
                                + "<head>\r\n"
                                + "\t");
                        // The includes run in this order and their output lands at this point in
                        // the stream; flush is false, so the buffered output is not forced out and
                        // the response is not committed here.
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                        out.write("\r\n"
                                + "\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                        out.write("\r\n"
                                + "\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                        out.write("\r\n"
                                + "</head>\r\n"
                                + "<body>\r\n"
                                + "\t");
                        out.write("\r\n"
                                + "\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                        out.write("\r\n"
                                + "\t<div class=\"popup_left_block\"></div>\r\n"
                                + "\t<div class=\"popup_content\">\r\n"
                                + "\t\t");
                        {
                          // Copies the SmsAuthenticationBean into request scope under the same id,
                          // so the included pages can read it from the request.
                          final org.apache.struts.taglib.bean.DefineTag bean_define = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
                          bean_define.setPageContext(_jspx_page_context);
                          bean_define.setParent(html_html);
                          bean_define.setId("SmsAuthenticationBean");
                          bean_define.setName("SmsAuthenticationBean");
                          bean_define.setToScope("request");
                          final int _jspx_eval_bean_005fdefine_0 = bean_define.doStartTag();
                          // When the end tag returns SKIP_PAGE the rest of the page is abandoned;
                          // the handler is then not given back to its pool, though the finally
                          // block still releases the page context.
                          if (bean_define.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid.reuse(bean_define);
                          final java.lang.Object smsAuthenticationBean = null;
                          _jspx_page_context.findAttribute("SmsAuthenticationBean");
                        }
                        out.write("\r\n"
                                + "\t\t");
                        {
                          // Makes the same bean reachable under the request attribute name
                          // EditTabsBeanRoot as well.
                          final org.apache.struts.taglib.bean.DefineTag bean_define = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
                          bean_define.setPageContext(_jspx_page_context);
                          bean_define.setParent(html_html);
                          bean_define.setId("EditTabsBeanRoot");
                          bean_define.setName("SmsAuthenticationBean");
                          bean_define.setToScope("request");
                          final int _jspx_eval_bean_005fdefine_1 = bean_define.doStartTag();
                          if (bean_define.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid.reuse(bean_define);
                          final java.lang.Object editTabsBeanRoot = null;
                          _jspx_page_context.findAttribute("EditTabsBeanRoot");
                        }
                        out.write("\r\n"
                                + "\t\t");
                        {
                          // Stores the bean's addPhoneBean property in request scope as
                          // AddPhoneBean; this handler comes from the separate pool for defines
                          // that carry a property.
                          final org.apache.struts.taglib.bean.DefineTag bean_define = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                          bean_define.setPageContext(_jspx_page_context);
                          bean_define.setParent(html_html);
                          bean_define.setId("AddPhoneBean");
                          bean_define.setName("SmsAuthenticationBean");
                          bean_define.setProperty("addPhoneBean");
                          bean_define.setToScope("request");
                          final int _jspx_eval_bean_005fdefine_2 = bean_define.doStartTag();
                          if (bean_define.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_bean_005fdefine_0026_005fto_005fproperty_005fname_005fid_005fnobody.reuse(bean_define);
                          final java.lang.Object addPhoneBean = null;
                          _jspx_page_context.findAttribute("AddPhoneBean");
                        }
                        out.write("\r\n"
                                + "\t\t");
                        // The equal and notEqual helpers test the same nested path against the
                        // same value, so for a given path one form with action
                        // /system/config/AddPhone renders and otherwise the one with action
                        // /AddPhone; a true result means SKIP_PAGE was seen deeper down, so
                        // rendering stops.
                        if (_jspx_meth_nested_005fequal_005f0(html_html, _jspx_page_context)) {
                          return;
                        }
                        out.write("\r\n"
                                + "\t\t");
                        if (_jspx_meth_nested_005fnotEqual_005f0(html_html, _jspx_page_context)) {
                          return;
                        }
                        out.write("\r\n"
                                + "\t</div>\r\n"
                                + "</body>\r\n"
                                + "\r\n"
                                + "<script type=\"text/javascript\">\r\n"
                                + "function validateInput() {\r\n"
                                + "\tif ($(\"#phoneNumber\") && $(\"#phoneNumber\").length > 0 && !validateField(\"addPhoneBean.phone.phoneNumber\", \"");
                        // Inserted inside a JavaScript double-quoted string as the empty-field
                        // message; the text is looked up for the request and built around the
                        // localized phone-number label, both using the request's locale.
                        out.print(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", ObxMessages.MessageBundle.getMessage("PHONE_NUMBER", WebResources.getRequestLocale(request))));
                        out.write("\")) {\r\n"
                                + "\t\treturn false;\r\n"
                                + "\t}\r\n"
                                + "\tif ($(\"#email\") && $(\"#email\").length > 0 && !validateEmail(\"addPhoneBean.email\")) {\r\n"
                                + "\t\treturn false;\r\n"
                                + "\t}\r\n"
                                + "\treturn true;\r\n"
                                + "};\r\n"
                                + "\r\n"
                                + "function ");
                        // The handler function names are the RightBtn request attribute plus a
                        // suffix 0, 1 or 2, so an attribute value of Btn yields Btn0, Btn1 and
                        // Btn2; print writes null for a missing attribute, giving null0 and so on.
                        out.print(request.getAttribute("RightBtn"));
                        // Handler 0 submits only when validateInput passes, and sets the
                        // callTrigger field to the clicked button's name so the submitted form
                        // records which button was used.
                        out.write("0(input) {\r\n"
                                + "\tif (validateInput()) {\r\n"
                                + "\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                                + "\t\tinput.form.submit();\r\n"
                                + "\t\t//ajax(input.form, input.name, \"");
                        out.print("[Error]");
                        out.write("\", null, true);\r\n"
                                + "\t}\r\n"
                                + "}\r\n"
                                + "\r\n"
                                + "function ");
                        out.print(request.getAttribute("RightBtn"));
                        // Handler 1 records the button in callTrigger and submits without running
                        // validateInput.
                        out.write("1(input) {\r\n"
                                + "\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                                + "\tinput.form.submit();\r\n"
                                + "\t//ajax(input.form, input.name, \"");
                        out.print("[Error]");
                        out.write("\", null, true);\r\n"
                                + "}\r\n"
                                + "\r\n"
                                + "function ");
                        out.print(request.getAttribute("RightBtn"));
                        // Handler 2 opens the help window instead of submitting the form.
                        out.write("2(input) {\r\n"
                                + "\t");
                        out.write("\r\n"
                                + "\topenHelpWindowWithPost('");
                        // The first three help arguments are written as empty strings; only the
                        // fourth, the help mapping, carries a value.
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        // The ordinal follows the declaration order of the enum constants, so
                        // reordering or inserting constants before ADD_PHONE changes the number
                        // sent to the help window.
                        out.print(IHelpConstant$Mapping.ADD_PHONE.ordinal());
                        out.write("');\r\n"
                                + "}\r\n"
                                + "\r\n");
                        // After the DOM is ready the first text input gets focus; Ctrl with
                        // keyCode 83 (S), or keyCode 19, anywhere on the page, and Enter inside a
                        // text input, cancel the default action, blur the focused input and click
                        // the visible input named RightBtn0.
                        out.write("\r\n"
                                + "$(document).ready(function() {\r\n"
                                + "\t$('input[type=\"text\"]:eq(0)').focus();\r\n"
                                + "});\r\n"
                                + "$(document).on('keydown', function(event) {\r\n"
                                + "\tif ((event.ctrlKey && event.keyCode == 83) || event.keyCode == 19) { // Ctrl+S\r\n"
                                + "\t\tevent.preventDefault();\r\n"
                                + "\t\t$('input:focus').blur();\r\n"
                                + "\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n"
                                + "\t\treturn false;\r\n"
                                + "\t}\r\n"
                                + "});\r\n"
                                + "$('input[type=\"text\"]').on('keydown', function(event) {\r\n"
                                + "\tif (event.keyCode == 13) { // Enter\r\n"
                                + "\t\tevent.preventDefault();\r\n"
                                + "\t\t$('input:focus').blur();\r\n"
                                + "\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n"
                                + "\t}\r\n"
                                + "});\r\n"
                                + "</script>\r\n"
                                + "");
                      } while (html_html.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    // The html tag's end processing runs even when the body was skipped; its
                    // handler goes back to the pool only when the page continues.
                    if (html_html.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_html_005fhtml.reuse(html_html);
                  }
                  out.write("\r\n"
                          + "");
                } while (nested_property.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                // Restores the writer that was current before the buffered body was started, so
                // text after this tag goes to the enclosing writer again.
                if (_jspx_eval_nested_005fproperty_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (nested_property.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_005fproperty_0026_005fproperty.reuse(nested_property);
            }
            out.write("\r\n"
                    + "");
          } while (nested_root.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          // Same restore for the root tag's buffered body, which returns output to the page
          // writer.
          if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (nested_root.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005froot_0026_005fname.reuse(nested_root);
      }
    } catch (final java.lang.Throwable t) {
      // A SkipPageException just ends the page quietly; any other failure goes through the buffer
      // cleanup and then page-exception handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // If part of the response has already been sent, the buffered rest is flushed because it
        // cannot be withdrawn; otherwise the buffer is cleared so error output starts clean.
        // IOExceptions here are ignored so the original throwable is the one reported.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final java.io.IOException e) {}
        }
        // Hands the failure to the page context's exception handling; if the failure happened
        // before the page context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on normal completion, on each early return after SKIP_PAGE, and after exceptions, so
      // the page context obtained from the factory is always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the first form only when the nested path equals /cbs/system/config/AddPhone.do;
   * returns true if it or its form saw SKIP_PAGE, and false once the handler has been given back
   * to its pool.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the current top writer, which is the body buffer pushed by an enclosing
    // nested tag when one was started, so this output stays in order with the rest of the page.
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    final org.apache.struts.taglib.nested.logic.NestedEqualTag nested_equal = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    nested_equal.setPageContext(_jspx_page_context);
    nested_equal.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    nested_equal.setProperty("path");
    nested_equal.setValue("/cbs/system/config/AddPhone.do");
    final int _jspx_eval_nested_005fequal_0 = nested_equal.doStartTag();
    if (_jspx_eval_nested_005fequal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t");
        // Passes the equal tag as the form's parent and stops at once if the form helper reports
        // SKIP_PAGE.
        if (_jspx_meth_html_005fform_005f0(nested_equal, _jspx_page_context)) return true;
        out.write("\r\n"
                + "\t\t");
      } while (nested_equal.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (nested_equal.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(nested_equal);
    return false;
  }

  /**
   * Renders an html:form for the action /system/config/AddPhone whose body is the editTabs.jsp
   * include; returns true only when the form's end tag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_html_005fform_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    final org.apache.struts.taglib.html.FormTag html_form = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_005fform_0026_005faction.get(org.apache.struts.taglib.html.FormTag.class);
    html_form.setPageContext(_jspx_page_context);
    html_form.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    html_form.setAction("/system/config/AddPhone");
    final int _jspx_eval_html_005fform_0 = html_form.doStartTag();
    if (_jspx_eval_html_005fform_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t\t");
        // The include writes into the form's body, so the edit tabs appear inside the form
        // element.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
                + "\t\t\t");
      } while (html_form.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (html_form.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_005fform_0026_005faction.reuse(html_form);
    return false;
  }

  /**
   * Complement of the equal helper: renders the second form only when the nested path differs from
   * /cbs/system/config/AddPhone.do, and returns true to stop rendering on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    final org.apache.struts.taglib.nested.logic.NestedNotEqualTag nested_notEqual = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    nested_notEqual.setPageContext(_jspx_page_context);
    nested_notEqual.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    nested_notEqual.setProperty("path");
    nested_notEqual.setValue("/cbs/system/config/AddPhone.do");
    final int _jspx_eval_nested_005fnotEqual_0 = nested_notEqual.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t");
        // Stops at once if the second form helper reports SKIP_PAGE.
        if (_jspx_meth_html_005fform_005f1(nested_notEqual, _jspx_page_context)) return true;
        out.write("\r\n"
                + "\t\t");
      } while (nested_notEqual.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (nested_notEqual.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(nested_notEqual);
    return false;
  }

  /**
   * Same as the first form helper but with the action /AddPhone; it draws its handler from the
   * same form pool.
   */
  private boolean _jspx_meth_html_005fform_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    final org.apache.struts.taglib.html.FormTag html_form = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_005fform_0026_005faction.get(org.apache.struts.taglib.html.FormTag.class);
    html_form.setPageContext(_jspx_page_context);
    html_form.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    html_form.setAction("/AddPhone");
    final int _jspx_eval_html_005fform_1 = html_form.doStartTag();
    if (_jspx_eval_html_005fform_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
                + "\t\t\t\t");
        // The same edit-tabs include as in the first form, so both forms have identical contents
        // and differ only in their action.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n"
                + "\t\t\t");
      } while (html_form.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (html_form.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_005fform_0026_005faction.reuse(html_form);
    return false;
  }
}

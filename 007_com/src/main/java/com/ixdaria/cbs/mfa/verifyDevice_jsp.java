/*
 * Renders the device-verification popup of the multi-factor login, bound to the request's
 * AppAuthenticationBean and its verifyDeviceBean property through nested Struts tags. _jspService
 * writes the head includes, a form posting to /VerifyDevice that wraps the edit-tabs include, and
 * a script whose button handler posts the typed passcode as JSON to /cbs/mfa/VerifyTotpPasscode.do
 * and submits the form only when the reply reports a verified device. Each tag handler is taken
 * from a pool built in _jspInit, configured, run through its start, body and end calls, and
 * returned to the pool. Output flows through _jspx_out, which nested tags may swap for a buffered
 * body writer and later restore.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.RequestLocaleHelper;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

@SuppressWarnings({"unchecked", "unused"})
public final class verifyDevice_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  // One shared factory for all instances; it hands out and reclaims the per-request PageContext
  // and yields the application context from which the EL factory is read.
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  // Never assigned in this class, so getDependants returns null.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  // Reported by getPackageImports; filled once in the static block and not changed after that.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the order of the add calls, so callers see the imports in the order
    // listed below.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Seven class names go into a set sized for ten, so the set never has to grow.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(10);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.mfa.MFAUtils");
    _jspx_imports_classes.add("com.ixdaria.cbs.mfa.VerifyTotpPasscode");
  }

  // One pool per distinct pairing of tag and attribute set, so a reused handler always gets the
  // same setters. DefineTag, for example, has three pools: id, name, toScope and type for the
  // first define, the same without type for the second, and id, name, property and toScope for the
  // third.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_app_define_id_name_toScope_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_app_define_id_name_toScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_app_define_id_name_property_toScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;

  // Both fields are filled lazily by double-checked locking; volatile is what makes a value
  // written inside the synchronized block visible to threads that read it without taking the lock.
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

  // Returning false means an EL identifier that cannot be resolved does not raise an error.
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first null check avoids locking once the value is set; the second, made inside the lock,
    // stops two threads that both saw null from each doing the lookup.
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
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Uses the same double-checked pattern as _jsp_getExpressionFactory, with the instance
          // manager resolved from this servlet's config.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // Runs once before any request is served, so every pool exists before _jspService or its helpers
  // call get on it. A new tag usage needs a pool here and a matching release in _jspDestroy.
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_app_define_id_name_toScope_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_app_define_id_name_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_app_define_id_name_property_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the pools that _jspInit creates, one for one; a pool added to one method but left out
  // of the other would either be null during service or left unreleased.
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_html.release();
    _jspx_tagPool_app_define_id_name_toScope_type.release();
    _jspx_tagPool_app_define_id_name_toScope.release();
    _jspx_tagPool_app_define_id_name_property_toScope.release();
    _jspx_tagPool_html_form_action.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method checks are skipped for error dispatches, so the page can still render as an error
    // page whatever the original method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets the same Allow header plus a 405 error, and no
      // page is rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // the page's own writer, kept apart from any buffered body writer
    jakarta.servlet.jsp.JspWriter _jspx_page_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context opens its writer, so the
      // output is encoded as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error-page URL, join or create a session, use an 8192-character
      // buffer and turn on autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      jakarta.servlet.ServletContext application = pageContext.getServletContext();
      jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      jakarta.servlet.http.HttpSession session = pageContext.getSession();
      _jspx_out = pageContext.getOut();
      // _jspx_out is later swapped for buffered body writers; this copy lets the catch block go
      // back to the page's own writer.
      _jspx_page_out = _jspx_out;

      _jspx_out.write("<!DOCTYPE html>\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      { org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
        _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_root_0.setParent(null);
        _jspx_th_nested_root_0.setName("AppAuthenticationBean");
        // SKIP_BODY leaves out the body, EVAL_BODY_INCLUDE writes it straight to the current
        // writer, and any other result sends the body through a buffered writer that is pushed
        // here and popped after the loop.
        int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // The pushed body writer replaces _jspx_out for everything nested inside, so the pop
            // further down must happen before doEndTag, which reads the buffered content.
            _jspx_out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
          }
          do {
            _jspx_out.write("\r\n");
            { org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
              // This property is resolved against the AppAuthenticationBean root set just above,
              // so nested tags inside work relative to verifyDeviceBean.
              _jspx_th_nested_property_0.setProperty("verifyDeviceBean");
              int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
              if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  _jspx_out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                }
                do {
                  _jspx_out.write("\r\n");
                  { org.apache.struts.taglib.html.HtmlTag _jspx_th_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html.get(org.apache.struts.taglib.html.HtmlTag.class);
                    _jspx_th_html_0.setPageContext(_jspx_page_context);
                    _jspx_th_html_0.setParent(_jspx_th_nested_property_0);
                    // HtmlTag's body is never buffered here; it writes into whatever writer the
                    // enclosing nested tags left in _jspx_out.
                    int _jspx_eval_html_0 = _jspx_th_html_0.doStartTag();
                    if (_jspx_eval_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        _jspx_out.write("\r\n");
                        _jspx_out.write("<head>\r\n");
                        _jspx_out.write("\t");
                        // Each include passes flush false and writes into _jspx_out, which may be
                        // a buffered body writer. The included pages share this request and its
                        // attributes.
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", _jspx_out, false);
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", _jspx_out, false);
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", _jspx_out, false);
                        _jspx_out.write("\r\n");
                        _jspx_out.write("</head>\r\n");
                        _jspx_out.write("<body>\r\n");
                        _jspx_out.write("\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", _jspx_out, false);
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t<div class=\"popup_left_block\"></div>\r\n");
                        _jspx_out.write("\t<div class=\"popup_content\">\r\n");
                        _jspx_out.write("\t\t");
                        { org.apache.struts.taglib.bean.DefineTag _jspx_th_app_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_app_define_id_name_toScope_type.get(org.apache.struts.taglib.bean.DefineTag.class);
                          _jspx_th_app_define_0.setPageContext(_jspx_page_context);
                          _jspx_th_app_define_0.setParent(_jspx_th_html_0);
                          // Copies the AppAuthenticationBean into request scope under the same id,
                          // so the lookup after this block and any include on this request can
                          // reach it.
                          _jspx_th_app_define_0.setId("AppAuthenticationBean");
                          _jspx_th_app_define_0.setName("AppAuthenticationBean");
                          _jspx_th_app_define_0.setToScope("request");
                          _jspx_th_app_define_0.setType("com.ixdaria.cbs.mfa.AppAuthenticationBean");
                          int _jspx_eval_app_define_0 = _jspx_th_app_define_0.doStartTag();
                          // When doEndTag returns SKIP_PAGE, rendering stops at once and the
                          // handler is not returned to its pool; the finally block still releases
                          // the page context.
                          if (_jspx_th_app_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_app_define_id_name_toScope_type.reuse(_jspx_th_app_define_0);
                          java.lang.Object _jspx_fv_0 = null;
                        }
                        // findAttribute searches page, request, session and then application
                        // scope, and the cast fails if the attribute found is of another type.
                        // This variable is read later by the script to get the MFA user.
                        com.ixdaria.cbs.mfa.AppAuthenticationBean AppAuthenticationBean = (com.ixdaria.cbs.mfa.AppAuthenticationBean) _jspx_page_context.findAttribute("AppAuthenticationBean");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t");
                        { org.apache.struts.taglib.bean.DefineTag _jspx_th_app_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_app_define_id_name_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
                          _jspx_th_app_define_1.setPageContext(_jspx_page_context);
                          _jspx_th_app_define_1.setParent(_jspx_th_html_0);
                          // Puts the same bean in request scope a second time under the id
                          // EditTabsBeanRoot; the local variable stays inside this block, so only
                          // the request attribute lasts beyond it.
                          _jspx_th_app_define_1.setId("EditTabsBeanRoot");
                          _jspx_th_app_define_1.setName("AppAuthenticationBean");
                          _jspx_th_app_define_1.setToScope("request");
                          int _jspx_eval_app_define_1 = _jspx_th_app_define_1.doStartTag();
                          if (_jspx_th_app_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_app_define_id_name_toScope.reuse(_jspx_th_app_define_1);
                          java.lang.Object _jspx_fv_1 = null;
                          java.lang.Object EditTabsBeanRoot = null;
                          EditTabsBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("EditTabsBeanRoot");
                        }
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t");
                        { org.apache.struts.taglib.bean.DefineTag _jspx_th_app_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_app_define_id_name_property_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
                          _jspx_th_app_define_2.setPageContext(_jspx_page_context);
                          _jspx_th_app_define_2.setParent(_jspx_th_html_0);
                          // Takes the bean's verifyDeviceBean property and stores it in request
                          // scope as VerifyDeviceBean. _jspx_meth_nested_equal_0 reads that name,
                          // so this define has to run before that call.
                          _jspx_th_app_define_2.setId("VerifyDeviceBean");
                          _jspx_th_app_define_2.setName("AppAuthenticationBean");
                          _jspx_th_app_define_2.setProperty("verifyDeviceBean");
                          _jspx_th_app_define_2.setToScope("request");
                          int _jspx_eval_app_define_2 = _jspx_th_app_define_2.doStartTag();
                          if (_jspx_th_app_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_app_define_id_name_property_toScope.reuse(_jspx_th_app_define_2);
                          java.lang.Object _jspx_fv_2 = null;
                          java.lang.Object VerifyDeviceBean = null;
                          VerifyDeviceBean = (java.lang.Object) _jspx_page_context.findAttribute("VerifyDeviceBean");
                        }
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t");
                        // The helper returns true only when the form tag asks to skip the rest of
                        // the page, and in that case rendering ends here.
                        if (_jspx_meth_html_form_0(_jspx_th_html_0, _jspx_page_context))
                          return;
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t</div>\r\n");
                        _jspx_out.write("</body>\r\n");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("<script type=\"text/javascript\">\r\n");
                        _jspx_out.write("function ");
                        // The script function's name is the RightBtn request attribute with 0
                        // appended: an attribute of btnNext gives btnNext0, and a missing
                        // attribute prints as null, giving null0.
                        _jspx_out.print(request.getAttribute("RightBtn"));
                        _jspx_out.write("0(input) {\r\n");
                        // If no element has the id passcode, the handler returns without sending
                        // anything.
                        _jspx_out.write("\tvar passcodeElement = document.getElementById('passcode');\r\n");
                        _jspx_out.write("\tif (!passcodeElement) {\r\n");
                        _jspx_out.write("\t\treturn;\r\n");
                        _jspx_out.write("\t}\r\n");
                        _jspx_out.write("\tvar data = {\r\n");
                        _jspx_out.write("\t\t");
                        // The keys Random, User and Passcode are written as literal text, so the
                        // posted JSON carries exactly those three fields.
                        _jspx_out.print("Random");
                        _jspx_out.write(" : '");
                        // The random UI string and the encoded MFA user are worked out once, when
                        // the page is rendered, and placed inside single-quoted script strings.
                        // The passcode, by contrast, is read from the input at the moment of the
                        // click.
                        _jspx_out.print( ApiStructsAction.getRandomUiStr() );
                        _jspx_out.write("',\r\n");
                        _jspx_out.write("\t\t");
                        _jspx_out.print("User");
                        _jspx_out.write(" : '");
                        _jspx_out.print( MFAUtils.encodeUser(AppAuthenticationBean.getMfaUser()));
                        _jspx_out.write("',\r\n");
                        _jspx_out.write("\t\t");
                        _jspx_out.print("Passcode");
                        _jspx_out.write(" : passcodeElement.value\r\n");
                        _jspx_out.write("\t};\r\n");
                        _jspx_out.write("\tvar responseHandler = function(result) {\r\n");
                        _jspx_out.write("\t\tif (result['");
                        // Success needs Status equal to the string OK and Verified strictly equal
                        // to the number 1; with ===, a reply carrying Verified as the string "1"
                        // takes the failure branch.
                        _jspx_out.print("Status");
                        _jspx_out.write("'] === '");
                        _jspx_out.print("OK");
                        _jspx_out.write("'\r\n");
                        _jspx_out.write("\t\t\t\t&& result['");
                        _jspx_out.print("Verified");
                        _jspx_out.write("'] === ");
                        _jspx_out.print(1);
                        _jspx_out.write(") {\r\n");
                        // The DeviceID returned by the verification call is copied into the
                        // #deviceID field, so it is submitted with the form.
                        _jspx_out.write("\t\t\t$(\"#deviceID\").val(result['");
                        _jspx_out.print("DeviceID");
                        _jspx_out.write("']);\r\n");
                        // Stores the clicked button's name in the form's callTrigger field before
                        // the form is submitted.
                        _jspx_out.write("\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n");
                        _jspx_out.write("\t\t\tinput.form.submit();\r\n");
                        _jspx_out.write("\t\t} else {\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\talert('");
                        // The outer message is formatted in the request's locale, with the
                        // localized one-time-password label as its single argument.
                        _jspx_out.print(MessageHelper.getFormattedMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", RequestLocaleHelper.getRequestLocale(request), new Object[] { MessageHelper.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD", RequestLocaleHelper.getRequestLocale(request), false, false, null) }));
                        _jspx_out.write("');\r\n");
                        // After a rejected passcode, every element with class passcodeBox is
                        // cleared so the user can type the code again.
                        _jspx_out.write("\t\t\tvar passcodeBox = document.getElementsByClassName(\"passcodeBox\");\r\n");
                        _jspx_out.write("\t\t\tfor (var i = 0;i < passcodeBox.length; i++) {\r\n");
                        _jspx_out.write("\t\t\t\tpasscodeBox[i].value = \"\";\r\n");
                        _jspx_out.write("\t\t\t}\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        // Adds a doAuth() call to the failure branch only when VerifyDeviceBean's
                        // totp property equals "false"; otherwise this spot in the script stays
                        // empty.
                        if (_jspx_meth_nested_equal_0(_jspx_th_html_0, _jspx_page_context))
                          return;
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t}\r\n");
                        _jspx_out.write("\t};\r\n");
                        _jspx_out.write("\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n");
                        _jspx_out.write("\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t\t");
                        _jspx_out.write("\r\n");
                        // The alert shows the status text in brackets, then the resource message
                        // (escaped by escapeEcmaScript for use in a script string), then
                        // errorThrown if one was given. A failed request might show, for example,
                        // [error] followed by the message and Not Found.
                        _jspx_out.write("\t\talert('[' + textStatus + '] ' + '");
                        _jspx_out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(com.ixdaria.cbs.Resource.getMessage(request, "jsp.cbs.mfa.UnableToVerifyTotp")));
                        _jspx_out.write("' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n");
                        _jspx_out.write("\t\tvar passcodeBox = document.getElementsByClassName(\"passcodeBox\");\r\n");
                        _jspx_out.write("\t\tfor (var i = 0;i < passcodeBox.length; i++) {\r\n");
                        _jspx_out.write("\t\t\tpasscodeBox[i].value = \"\";\r\n");
                        _jspx_out.write("\t\t}\r\n");
                        _jspx_out.write("\t};\r\n");
                        _jspx_out.write("\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("\t");
                        _jspx_out.write("\r\n");
                        // The body is the JSON text of the data object, sent with a JSON content
                        // type; transport failures go to errorHandler through fail rather than
                        // through the success handler.
                        _jspx_out.write("\t$.ajax({\r\n");
                        _jspx_out.write("\t\ttype : \"POST\",\r\n");
                        _jspx_out.write("\t\turl : \"/cbs/mfa/VerifyTotpPasscode.do\",\r\n");
                        _jspx_out.write("\t\tdata : JSON.stringify(data),\r\n");
                        _jspx_out.write("\t\tsuccess : responseHandler,\r\n");
                        _jspx_out.write("\t\tcontentType: 'application/json; charset=utf-8'\r\n");
                        _jspx_out.write("\t}).fail(errorHandler);\r\n");
                        _jspx_out.write("\t");
                        _jspx_out.write("\r\n");
                        _jspx_out.write("}\r\n");
                        _jspx_out.write("\r\n");
                        { org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEqual_0.setParent(_jspx_th_html_0);
                          _jspx_th_nested_notEqual_0.setProperty("classname");
                          _jspx_th_nested_notEqual_0.setValue("com.ixdaria.cbs.mfa.VerifyDeviceBean");
                          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                          if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              _jspx_out.write("\r\n");
                              _jspx_out.write("function ");
                              _jspx_out.print(request.getAttribute("RightBtn"));
                              _jspx_out.write("1(input) {\r\n");
                              _jspx_out.write("\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n");
                              _jspx_out.write("\tinput.form.submit();\r\n");
                              _jspx_out.write("}\r\n");
                              // Tag bodies repeat only while doAfterBody returns EVAL_BODY_AGAIN.
                              // The constant is reached through DefineTag but is the standard tag
                              // constant shared by every loop in this class.
                              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                              if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_0);
                        }
                        _jspx_out.write("\r\n");
                        _jspx_out.write("</script>\r\n");
                        int evalDoAfterBody = _jspx_th_html_0.doAfterBody();
                        if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    // The html tag's end runs after the whole script has been written; SKIP_PAGE
                    // ends rendering before the handler is returned to its pool.
                    if (_jspx_th_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_html.reuse(_jspx_th_html_0);
                  }
                  _jspx_out.write("\r\n");
                  int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // The pop happens only if a buffered body was pushed, that is when the start
                // result was neither SKIP_BODY nor EVAL_BODY_INCLUDE, and it restores the
                // enclosing writer before doEndTag.
                if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  _jspx_out = pageContext.popBody();
                }
              }
              if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            }
            _jspx_out.write("\r\n");
            int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // The outermost pop leaves _jspx_out pointing at the page's own writer again.
          if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            _jspx_out = pageContext.popBody();
          }
        }
        if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      }
    } catch (java.lang.Throwable t) {
      // A SkipPageException stops the page without error handling. Any other throwable first
      // returns to the page writer: its buffer is flushed if the response is already committed and
      // cleared otherwise, and an IOException from either step is ignored.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        _jspx_out = _jspx_page_out;
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              _jspx_out.flush();
            } else {
              _jspx_out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // With a page context, the throwable goes to its error handling; if getPageContext itself
        // failed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit path, including the early returns after SKIP_PAGE, so the page context
      // obtained above is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Writes the form with action /VerifyDevice and includes /atl/editTabs.jsp inside it. Its writer
  // comes from the page context, which holds whatever writer the enclosing tags pushed; it returns
  // true only when the form's end tag asks to skip the page.
  private boolean _jspx_meth_html_form_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_0);
    _jspx_th_html_form_0.setAction("/VerifyDevice");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n");
        out.write("\t\t");
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  // Writes the doAuth() call when the totp property of the VerifyDeviceBean request attribute
  // equals "false"; it returns true only when the end tag asks to skip the page, and the caller
  // then stops rendering.
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_0);
    _jspx_th_nested_equal_0.setProperty("totp");
    // Names the bean stored earlier by the third define; without that define, nothing in any scope
    // would be registered under this name.
    _jspx_th_nested_equal_0.setName("VerifyDeviceBean");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\tdoAuth();\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.bean.DefineTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_0);
    return false;
  }
}

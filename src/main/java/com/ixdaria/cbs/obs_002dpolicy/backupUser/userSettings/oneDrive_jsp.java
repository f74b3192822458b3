/*
 * Renders a backup-user settings fragment as HTML and script, using Struts nested logic, html and
 * bean tags bound to the current nested form bean. _jspService writes a validateOneDrive() script
 * whose body calls validateOneDriveCredentials() only when the bean's "mobile" property equals
 * "false". It then, under the same condition, emits that credentials script plus a checkbox and a
 * three-field form for client ID, client secret and redirect URI. Each tag helper borrows a
 * handler from a per-instance pool, configures it, runs it and returns it. Every helper returns
 * true when its tag asks to skip the rest of the page, and every caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public final class oneDrive_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances; it supplies and later takes back the PageContext for each request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Lists the one included page this output depends on, so the container can detect a change to
   * it; getDependants returns this same map.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", Long.valueOf(1584666051849L));
  }

  /**
   * The page's import directives, exposed through getPackageImports and getClassImports so
   * expression-language evaluation can resolve simple class names.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * One pool per combination of tag class and attribute set; _jspInit creates them and _jspDestroy
   * releases them. The nested equal pool serves three call sites and the text pool serves two.
   */
  private org.apache.jasper.runtime.TagHandlerPool _el_0_2_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _el_0_2_checkbox_styleId_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _el_0_2_bean_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _el_0_2_text_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _el_0_2_password_styleId_size_property_nobody;

  /**
   * Volatile so the double-checked lazy setup in the two getters below publishes a fully built
   * object to other request threads.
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
   * False means an expression-language identifier that cannot be resolved yields an empty result
   * instead of an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The first check skips locking once the factory exists; the second check, under the lock, stops
   * two threads that both saw null from building it twice.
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
   * Must run before any request, because every tag helper takes its handler from these pools.
   */
  public void _jspInit() {
    _el_0_2_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_0_2_checkbox_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_0_2_bean_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_0_2_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_0_2_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool's handlers; no request may run after this, since the pools are not
   * recreated.
   */
  public void _jspDestroy() {
    _el_0_2_equal_value_property_nobody.release();
    _el_0_2_checkbox_styleId_property_onclick_nobody.release();
    _el_0_2_bean_key_nobody.release();
    _el_0_2_text_styleId_size_property_nobody.release();
    _el_0_2_password_styleId_size_property_nobody.release();
  }

  /**
   * Emits the fragment top to bottom; a tag that returns SKIP_PAGE stops it early and leaves the
   * remaining output unwritten.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so an error page reached through this path
    // renders whatever the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD receives a 405 with the same Allow list.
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
      // No error-page URL, a session is required, an 8192-character buffer and auto-flush on;
      // session, out and the rest are then read from this context.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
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
      // Opens the validateOneDrive() script; the tag below decides whether its body contains the
      // credentials check before the closing "return true".
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive() {\r\n\t");
      // A true result means a tag requested SKIP_PAGE; returning here still runs the finally block
      // that releases the page context.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
      // Under the same "mobile" test, this writes the validateOneDriveCredentials() definition and
      // the credential form. When mobile is not "false", neither the call above nor the function
      // is emitted.
      if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way to end the page early, so it is swallowed. Any other
      // throwable goes to the page context's error handling, or is wrapped in a ServletException
      // if no context was obtained.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, buffered output can only be flushed. Otherwise the
            // partial page is cleared so the error output starts clean.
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
      // Runs on every path, including early returns and exceptions, so the page context always
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the "if (!validateOneDriveCredentials()) return false;" statement into the client
   * script when the nested bean's "mobile" property compares equal to "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _el_0_2_equal_0 = null;
    _el_0_2_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _el_0_2_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _el_0_2_equal_0.setPageContext(_jspx_page_context);
    // A null parent marks this as a top-level tag, so property "mobile" is resolved against the
    // nesting level in effect for the whole page.
    _el_0_2_equal_0.setParent(null);
    _el_0_2_equal_0.setValue("false");
    _el_0_2_equal_0.setProperty("mobile");
    int _jspx_eval_el_0_2_equal_0 = _el_0_2_equal_0.doStartTag();
    // The body is written once per pass, and the pass repeats only while doAfterBody asks for
    // EVAL_BODY_AGAIN; a SKIP_BODY start writes nothing.
    if (_jspx_eval_el_0_2_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (!validateOneDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _el_0_2_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On SKIP_PAGE the method returns before reuse, so that handler is not handed back to the
    // pool.
    if (_el_0_2_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returns the handler to the pool shared by the other equal tags; it must not be touched after
    // this.
    _el_0_2_equal_value_property_nobody.reuse(_el_0_2_equal_0);
    return false;
  }

  /**
   * Writes the credentials script and the form under the same "mobile" equals "false" condition.
   * The inner tags receive this equal tag as their parent.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _el_0_2_equal_1 = null;
    _el_0_2_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _el_0_2_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _el_0_2_equal_1.setPageContext(_jspx_page_context);
    _el_0_2_equal_1.setParent(null);
    _el_0_2_equal_1.setValue("false");
    _el_0_2_equal_1.setProperty("mobile");
    int _jspx_eval_el_0_2_equal_1 = _el_0_2_equal_1.doStartTag();
    if (_jspx_eval_el_0_2_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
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
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n");
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        // Defines the credentials check that validateOneDrive() calls. It first runs
        // autoDisableOneDrive(), then, only if the customize box is still checked, validates the
        // three fields in order, and && stops at the first failure.
        out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDriveCredentials() {\r\n\t");
        out.write("\r\n\tautoDisableOneDrive();\r\n\tif ($(\"#oneDriveCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"oneDriveClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDriveClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t&& validateFieldByID(\"oneDriveRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
        // Example: customize checked while client ID, secret and redirect URI are all blank, so
        // the box is unchecked and its onclick fires and hides the form. The caller then sees the
        // box unchecked and returns true without validating.
        out.write("\r\nfunction autoDisableOneDrive(){\r\n\tif ($('#oneDriveCustomize').is(':checked') && $(\"#oneDriveClientID\").val().length == 0 && $(\"#oneDriveClientSecret\").val().length == 0 && $(\"#oneDriveRedirectURI\").val().length == 0){\r\n\t\t$(\"#oneDriveCustomize\").removeAttr('checked');\r\n\t\t$(\"#oneDriveCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
        out.write("\r\n</script>\r\n\r\n");
        out.write('\r');
        out.write('\n');
        // The label's for attribute must match the checkbox id "oneDriveCustomize" set in the
        // checkbox helper.
        out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDriveCustomize\">\r\n\t");
        // Passing this equal tag as parent lets the nested tags resolve "oneDrive.*" properties
        // relative to the same nesting level.
        if (_jspx_meth_nested_005fcheckbox_005f0((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f0((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        // The id "oneDriveCustomizeForm" is the target of the checkbox's setVisible call, so both
        // must change together.
        out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"oneDriveCustomizeForm\" ");
        // May add a display:none attribute inside the still-open div start tag, which is why the
        // ">" is written only after it.
        if (_jspx_meth_nested_005fequal_005f2((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write(">\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f1((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f0((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f2((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005fpassword_005f0((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f3((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f1((jakarta.servlet.jsp.tagext.JspTag) _el_0_2_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n</div>\r\n");
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        // As with the first equal tag, a further pass happens only if doAfterBody returns
        // EVAL_BODY_AGAIN.
        int evalDoAfterBody = _el_0_2_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_el_0_2_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_equal_value_property_nobody.reuse(_el_0_2_equal_1);
    return false;
  }

  /**
   * Renders the customize checkbox bound to "oneDrive.customize", which submits "true" when
   * checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _el_0_2_checkbox_0 = null;
    _el_0_2_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _el_0_2_checkbox_styleId_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _el_0_2_checkbox_0.setPageContext(_jspx_page_context);
    _el_0_2_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_checkbox_0.setProperty("oneDrive.customize");
    _el_0_2_checkbox_0.setValue("true");
    // Clicking shows or hides the credential form to match the box's new checked state.
    _el_0_2_checkbox_0.setOnclick("setVisible('#oneDriveCustomizeForm', this.checked)");
    // styleId becomes the element id; the label and both scripts select the box by
    // "oneDriveCustomize".
    _el_0_2_checkbox_0.setStyleId("oneDriveCustomize");
    int _jspx_eval_el_0_2_checkbox_0 = _el_0_2_checkbox_0.doStartTag();
    // The start result is not consulted because this tag has no body; only the end result can stop
    // the page.
    if (_el_0_2_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_checkbox_styleId_property_onclick_nobody.reuse(_el_0_2_checkbox_0);
    return false;
  }

  /**
   * Writes the localized caption for the checkbox, looked up by message key in the application's
   * resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _el_0_2_bean_0 = null;
    _el_0_2_bean_0 = (org.apache.struts.taglib.bean.MessageTag) _el_0_2_bean_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _el_0_2_bean_0.setPageContext(_jspx_page_context);
    _el_0_2_bean_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_bean_0.setKey("jsp.system.config.sysUser.preDest.OneDrive");
    int _jspx_eval_el_0_2_bean_0 = _el_0_2_bean_0.doStartTag();
    if (_el_0_2_bean_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_bean_key_nobody.reuse(_el_0_2_bean_0);
    return false;
  }

  /**
   * Hides the credential form on first render when "oneDrive.customize" equals "false"; afterwards
   * the checkbox's onclick controls visibility.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _el_0_2_equal_2 = null;
    _el_0_2_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _el_0_2_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _el_0_2_equal_2.setPageContext(_jspx_page_context);
    _el_0_2_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_equal_2.setValue("false");
    _el_0_2_equal_2.setProperty("oneDrive.customize");
    int _jspx_eval_el_0_2_equal_2 = _el_0_2_equal_2.doStartTag();
    if (_jspx_eval_el_0_2_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space keeps this attribute separate from the id attribute already written
        // before it.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _el_0_2_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_el_0_2_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_equal_value_property_nobody.reuse(_el_0_2_equal_2);
    return false;
  }

  /**
   * Caption above the client ID field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _el_0_2_bean_1 = null;
    _el_0_2_bean_1 = (org.apache.struts.taglib.bean.MessageTag) _el_0_2_bean_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _el_0_2_bean_1.setPageContext(_jspx_page_context);
    _el_0_2_bean_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_bean_1.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_el_0_2_bean_1 = _el_0_2_bean_1.doStartTag();
    if (_el_0_2_bean_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_bean_key_nobody.reuse(_el_0_2_bean_1);
    return false;
  }

  /**
   * Client ID input, 80 columns wide, bound to "oneDrive.clientID"; its id is one of the three
   * fields autoDisableOneDrive and validateOneDriveCredentials read.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _el_0_2_text_0 = null;
    _el_0_2_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _el_0_2_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _el_0_2_text_0.setPageContext(_jspx_page_context);
    _el_0_2_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_text_0.setSize("80");
    _el_0_2_text_0.setProperty("oneDrive.clientID");
    _el_0_2_text_0.setStyleId("oneDriveClientID");
    int _jspx_eval_el_0_2_text_0 = _el_0_2_text_0.doStartTag();
    if (_el_0_2_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_text_styleId_size_property_nobody.reuse(_el_0_2_text_0);
    return false;
  }

  /**
   * Caption above the client secret field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _el_0_2_bean_2 = null;
    _el_0_2_bean_2 = (org.apache.struts.taglib.bean.MessageTag) _el_0_2_bean_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _el_0_2_bean_2.setPageContext(_jspx_page_context);
    _el_0_2_bean_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_bean_2.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    int _jspx_eval_el_0_2_bean_2 = _el_0_2_bean_2.doStartTag();
    if (_el_0_2_bean_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_bean_key_nobody.reuse(_el_0_2_bean_2);
    return false;
  }

  /**
   * Client secret rendered as a password input bound to "oneDrive.clientSecret"; its id
   * "oneDriveClientSecret" is checked by both scripts.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _el_0_2_password_0 = null;
    _el_0_2_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _el_0_2_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _el_0_2_password_0.setPageContext(_jspx_page_context);
    _el_0_2_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_password_0.setSize("80");
    _el_0_2_password_0.setProperty("oneDrive.clientSecret");
    _el_0_2_password_0.setStyleId("oneDriveClientSecret");
    int _jspx_eval_el_0_2_password_0 = _el_0_2_password_0.doStartTag();
    if (_el_0_2_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_password_styleId_size_property_nobody.reuse(_el_0_2_password_0);
    return false;
  }

  /**
   * Caption above the redirect URI field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _el_0_2_bean_3 = null;
    _el_0_2_bean_3 = (org.apache.struts.taglib.bean.MessageTag) _el_0_2_bean_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _el_0_2_bean_3.setPageContext(_jspx_page_context);
    _el_0_2_bean_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_bean_3.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_el_0_2_bean_3 = _el_0_2_bean_3.doStartTag();
    if (_el_0_2_bean_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_bean_key_nobody.reuse(_el_0_2_bean_3);
    return false;
  }

  /**
   * Redirect URI input bound to "oneDrive.redirectURI"; it is the last field
   * validateOneDriveCredentials checks, so it is reached only when the first two pass.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_el_0_2equal_1, PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _el_0_2_text_1 = null;
    _el_0_2_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _el_0_2_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _el_0_2_text_1.setPageContext(_jspx_page_context);
    _el_0_2_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_el_0_2equal_1);
    _el_0_2_text_1.setSize("80");
    _el_0_2_text_1.setProperty("oneDrive.redirectURI");
    _el_0_2_text_1.setStyleId("oneDriveRedirectURI");
    int _jspx_eval_el_0_2_text_1 = _el_0_2_text_1.doStartTag();
    if (_el_0_2_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _el_0_2_text_styleId_size_property_nobody.reuse(_el_0_2_text_1);
    return false;
  }
}

/*
 * Renders the Dropbox settings fragment of a backup-set form: inline JavaScript that checks custom
 * application key and secret fields, followed by Struts nested checkbox, text, password and
 * message tags bound to the dropbox.* properties. _jspService writes the static markup in order
 * and calls one private helper per tag. Each helper borrows a handler from a pool created in
 * _jspInit, sets its attributes, runs it, and returns true only when the tag asks to skip the rest
 * of the page, which makes _jspService return at once. A second block for business keys is written
 * only when the request has a "source" parameter. The browser shows that block only when the
 * parameter parses as true.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.backupSetSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * The three source interfaces let the container ask for this page's dependencies and imports
 * through the getters below; the class holds no per-request state, since all request data stays in
 * _jspService locals.
 */
public final class dropbox_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance; it hands out and takes back the PageContext in
   * _jspService and supplies the application context that _jsp_getExpressionFactory reads.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to a long value that the container compares when it checks
   * dependencies; getDependants returns this same map.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 1 matches the single entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/dropboxCredentials.jsp", Long.valueOf(1708024856292L));
  }

  /**
   * Package and class import names, returned as they are by getPackageImports and getClassImports;
   * LinkedHashSet keeps them in the order added.
   */
  private static final java.util.Set<java.lang.String> _jspx_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_packages = new java.util.LinkedHashSet<>(6);
    _jspx_packages.add("jakarta.servlet");
    _jspx_packages.add("java.io");
    _jspx_packages.add("jakarta.servlet.http");
    _jspx_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean");
  }

  /**
   * Each pool holds handlers for one tag class with one fixed set of attributes, so the two
   * checkbox helpers share this pool, the six message helpers share the next one, and likewise for
   * the equal, text and password pairs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_1_2_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_1_2_tagPool_nested_equal_property_value;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody;

  /**
   * Both lazily set fields are volatile so the double-checked locking in their getters publishes a
   * fully built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packages;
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
   * The first caller builds the factory from the servlet context inside a lock on this instance,
   * and later callers skip the lock once the field is set; the second null check stops two threads
   * that both passed the first check from each building one.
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
   * Uses the same double-checked pattern as the expression factory, keyed on the servlet config.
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
   * Creates every tag pool used by the helper methods; the container must call this before any
   * request reaches _jspService, because each helper calls get on these fields.
   */
  public void _jspInit() {
    _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_1_2_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_1_2_tagPool_nested_equal_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all five pools; the fields keep pointing at the released pools, so no request should
   * be served after this.
   */
  public void _jspDestroy() {
    _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody.release();
    _jsp_1_2_tagPool_bean_message_key_nobody.release();
    _jsp_1_2_tagPool_nested_equal_property_value.release();
    _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody.release();
    _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter is skipped for error dispatches, so an error page can still render
    // whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response, with no page body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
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
      // The content type is set before the page context is made so the writer it creates encodes
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is joined or created, an 8192-character output
      // buffer, and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // validateDropbox delegates entirely to validateDropboxCredentials, so both give the same
      // true or false to the form's submit check.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDropbox() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("if (!validateDropboxCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n\t");
      out.write("\r\n}\r\n</script>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDropboxCredentials() {\r\n\t");
      // autoDisableDropbox runs first, so a box that is checked with both fields empty is
      // unchecked rather than reported. Only a box that stays checked needs both the key and the
      // secret to pass validateFieldByID, each with its own empty-value message constant.
      out.write("\r\n\tautoDisableDropbox();\r\n\tif ($(\"#dropboxCustomize\").is(\":checked\") && !(validateFieldByID(\"dropboxApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxApplicationSecret\", EMPTY_APP_SECRET))) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      // The business check returns its result directly, so when the business box is checked it
      // decides the outcome; with neither box left checked the function returns true.
      out.write("\r\n\tif ($(\"#dropboxCustomizeBusiness\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"dropboxBusinessApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxBusinessApplicationSecret\", EMPTY_APP_SECRET);\r\n\t}\r\n\t");
      out.write("\r\n\treturn true;\r\n}\r\n");
      // When the box is checked and both key and secret are empty, the box is unchecked and its
      // onclick fires, calling setVisible on the form with this.checked now false so the form
      // hides. For example, key "" and secret "" becomes unchecked and hidden and validation
      // passes, while key "abc" and secret "" stays checked and then fails on the secret.
      out.write("\r\nfunction autoDisableDropbox(){\r\n\tif ($('#dropboxCustomize').is(':checked') && $(\"#dropboxApplicationKey\").val().length == 0 && $(\"#dropboxApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomize\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomize\").trigger(\"onclick\");\r\n\t}\r\n\t");
      out.write("\r\n\tif ($('#dropboxCustomizeBusiness').is(':checked') && $(\"#dropboxBusinessApplicationKey\").val().length == 0 && $(\"#dropboxBusinessApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomizeBusiness\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomizeBusiness\").trigger(\"onclick\");\r\n\t}\r\n\t");
      out.write("\r\n}\r\n");
      // The ready handler's condition is built from two printed booleans: no source parameter
      // gives "false && false", source=true gives "true && true", and source=yes gives "true &&
      // false", so only a value that parses as true unhides the business block.
      out.write("\r\n$(document).ready(function() {\r\n\tif (");
      out.print(request.getParameter("source") != null);
      out.write(" && ");
      // only a boolean literal goes into the script
      out.print(Boolean.parseBoolean(request.getParameter("source")));
      out.write(") {\r\n\t\tlet element = document.getElementById(\"businesskeys\");\r\n\t\telement.removeAttribute(\"hidden\");\r\n\t}\r\n});\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n</script>\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"dropboxCustomize\">\r\n\t");
      // Every helper call follows this pattern: a true result means the tag asked to skip the
      // page, so nothing more is written, while the finally block still releases the page context.
      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // The equal tag writes its body inside this div's opening tag, so the form starts hidden
      // when dropbox.customize is "false", which matches the unchecked box.
      out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"dropboxCustomizeForm\" ");
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      out.write(">\r\n\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
        return;
      out.write("\r\n\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005fpassword_005f0(_jspx_page_context))
        return;
      out.write("\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
// Any value of source, including "false", makes the server write the business block; it is sent
// with the hidden attribute, and only the ready handler above removes it.
if (request.getParameter("source") != null) {
      out.write("\r\n<div id=\"businesskeys\" hidden=\"hidden\">\r\n\t<label class=\"cbs-checkbox\" for=\"dropboxCustomizeBusiness\">\r\n\t\t");
      // The business block repeats the personal block's layout, binding the customizeBusiness and
      // business key and secret properties to the element ids that the business branches of the
      // script select.
      if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\r\n\t</label>\r\n\t<div class=\"checkboxForm\" id=\"dropboxCustomizeBusinessForm\" ");
      if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
        return;
      out.write(">\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
      if (_jspx_meth_nested_005ftext_005f1(_jspx_page_context))
        return;
      out.write("\r\n\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
      if (_jspx_meth_nested_005fpassword_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
 } 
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
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the response has already gone to the client, the rest of the buffer is
            // flushed; if not, the buffer is cleared so partial markup does not come before the
            // error output. An IOException during either step is ignored so the original throwable
            // is still handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When getPageContext itself failed there is no page context, so the throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a SKIP_PAGE, so the page context
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the checkbox bound to dropbox.customize that submits "true" when checked. Its id
   * dropboxCustomize is the one the script selects, and its onclick shows or hides the form div.
   * The handler goes back to the pool only on the normal path, not after SKIP_PAGE or an
   * exception.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent(null);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("dropbox.customize");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("dropboxCustomize");
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#dropboxCustomizeForm', this.checked)");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    // The body evaluation from doStartTag is not used because this tag is declared with no body;
    // only the end result decides whether the page continues.
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the label text looked up by message key for the Dropbox checkbox; pattern and pool
   * reuse are the same as the checkbox helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.preDest.Dropbox");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Uses the page's current writer so the body text goes into the same stream as _jspService
   * output. The body is written once for each pass the tag allows: doStartTag must not return
   * SKIP_BODY, and the loop repeats only while doAfterBody returns EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jsp_1_2_tagPool_nested_equal_property_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    _jspx_th_nested_005fequal_005f0.setProperty("dropbox.customize");
    // Compares against "false", so a property that is true, or another value, leaves the form
    // visible.
    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Writes the label for the key field, using the same message key that the business key label
   * reuses later.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders a text input 80 characters wide for dropbox.applicationKey. Its id
   * dropboxApplicationKey is the one that validateDropboxCredentials and autoDisableDropbox read.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent(null);
    _jspx_th_nested_005ftext_005f0.setProperty("dropbox.applicationKey");
    _jspx_th_nested_005ftext_005f0.setSize("80");
    _jspx_th_nested_005ftext_005f0.setStyleId("dropboxApplicationKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the label for the secret field; the business secret label uses the same key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Renders the secret as a password input, so the browser masks what is typed. Its id
   * dropboxApplicationSecret is the one the script checks for an empty value.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent(null);
    _jspx_th_nested_005fpassword_005f0.setProperty("dropbox.applicationSecret");
    _jspx_th_nested_005fpassword_005f0.setSize("80");
    _jspx_th_nested_005fpassword_005f0.setStyleId("dropboxApplicationSecret");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Same as the first checkbox, but bound to dropbox.customizeBusiness; its onclick toggles
   * dropboxCustomizeBusinessForm, which autoDisableDropbox also triggers when it unchecks this
   * box.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent(null);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("dropbox.customizeBusiness");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("dropboxCustomizeBusiness");
    _jspx_th_nested_005fcheckbox_005f1.setOnclick("setVisible('#dropboxCustomizeBusinessForm', this.checked)");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_checkbox_property_value_styleId_onclick_nobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the business checkbox label from its own message key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.sysUser.preDest.DropboxBusiness");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Hides the business form at first when dropbox.customizeBusiness equals "false", using the same
   * body loop as the first equal helper.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jsp_1_2_tagPool_nested_equal_property_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent(null);
    _jspx_th_nested_005fequal_005f1.setProperty("dropbox.customizeBusiness");
    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Label for the business key field, using the same key as the personal key label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Text input for dropbox.businessApplicationKey; its id is the one that both script functions
   * test for emptiness.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent(null);
    _jspx_th_nested_005ftext_005f1.setProperty("dropbox.businessApplicationKey");
    _jspx_th_nested_005ftext_005f1.setSize("80");
    _jspx_th_nested_005ftext_005f1.setStyleId("dropboxBusinessApplicationKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Label for the business secret field, using the same key as the personal secret label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jsp_1_2_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Password input for dropbox.businessApplicationSecret. It is the last tag written before
   * _jspService closes the business block.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent(null);
    _jspx_th_nested_005fpassword_005f1.setProperty("dropbox.businessApplicationSecret");
    _jspx_th_nested_005fpassword_005f1.setSize("80");
    _jspx_th_nested_005fpassword_005f1.setStyleId("dropboxBusinessApplicationSecret");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_1_2_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }
}

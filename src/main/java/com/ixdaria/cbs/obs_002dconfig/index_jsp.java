/*
 * Renders the configuration index page as HTML: a head with shared includes and client-side
 * validation, a body holding the edit tabs, and a script that reports a server error and asks the
 * user how to replace runners linked to backup sets. _jspService checks the HTTP method, opens a
 * page context and writes the markup in order. Each conditional or message tag runs in a private
 * helper that returns true when the rest of the page must be skipped. Tag handlers come from pools
 * created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dconfig;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.obs.config.IndexBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public final class index_jsp extends org.apache.jasper.runtime.HttpJspBase
                    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by every instance; it hands out and takes back the page context for each request, and
   * gives access to the application context used by the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * No statement in this class assigns it, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import lists, each filled once in the static block. getPackageImports and
   * getClassImports return these same set objects, not copies.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the entries in the order they are added here; the capacity of 4 covers
    // the three entries each set receives.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * One pool per tag type and attribute combination. Each pool is created in _jspInit, lends a
   * handler through get and takes it back through reuse once that tag has ended without SKIP_PAGE.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_enctype_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_arg1_arg0_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_arg0_key;

  /**
   * Both fields are filled lazily with double-checked locking, which needs volatile; without it
   * another thread could see the reference before the object behind it is fully published.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map as it stands, which is null because nothing here assigns it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  private static String escapeJsString(String s) {
    if (s == null) {
      // A null input gives the four-letter text null, because String.valueOf with a String
      // argument resolves to the Object overload.
      return String.valueOf(s);
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Quotes, the backslash and the markup characters are escaped even though they are
      // printable, so the value can neither end the JavaScript string nor form a closing script
      // tag.
      if (c >= 0x20 && c < 0x7f && "'\"\\<>&/`".indexOf(c) < 0) {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first check skips the lock once the field is set, and the second check inside the lock
    // ensures that concurrent first requests create the factory only once.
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
    // Uses the same double-checked pattern as the expression factory; the manager is taken from
    // the servlet config on first use.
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
   * Runs once before any request is served. Every pool used by _jspService and the helper methods
   * must exist by then, or the first get on that pool would fail on a null field.
   */
  public void _jspInit() {
    _jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_enctype_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_arg1_arg0_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_arg0_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit; a later request would need _jspInit to run again
   * first.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html.release();
    _jspx_tagPool_bean_define_type_toScope_name_id.release();
    _jspx_tagPool_logic_equal_value_property_name.release();
    _jspx_tagPool_html_form_enctype_action.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
    _jspx_tagPool_javascript_message_key.release();
    _jspx_tagPool_javascript_message_arg1_arg0_key.release();
    _jspx_tagPool_javascript_message_arg0_key.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering applies only outside error dispatches, so an error forwarded to this page
    // still renders whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page context is opened.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD receives a 405 carrying the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    final jakarta.servlet.http.HttpSession session;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out and _jspx_out start as null so the catch block can tell whether a writer was ever
    // obtained.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context is created, so the writer it opens encodes
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page, a session is required, an 8192-character buffer and
      // autoflush on. Requiring the session gives the session-scoped define below a session to
      // write into.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // The body is written only when doStartTag does not return SKIP_BODY, and the do-while
      // repeats it only while doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // The includes run in this fixed order before the inline script. That script uses $,
          // INVALID_QUOTA, INVALID_TOTAL_QUOTA, addPageContent and isUpdateable, none of which it
          // defines itself.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write("\r\n\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
          // validateInput runs each optional check only if a function by that name exists, and
          // returns false at the first check that fails. With no checks defined it returns true;
          // validateDestQuota is the only one defined in this page.
          out.write("\r\n\t<script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\taddPageContent();\r\n\t});\r\n\r\n\tfunction validateInput() {\r\n\t\tform = document.forms[0];\r\n\t\t");
          out.write("\r\n\t\tif (typeof(validateModuleQuota) == \"function\" && !validateModuleQuota()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof(validateDestQuota) == \"function\" && !validateDestQuota()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (typeof(validateRestoreDrill) == \"function\" && !validateRestoreDrill()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
          // validateDestQuota scans QuotaValue0, QuotaValue1 and so on until an id is missing.
          // bResult && short-circuits, so after the first failure no further field is checked or
          // alerted. Example: QuotaValue0 = 0 and QuotaValue1 = abc give one INVALID_QUOTA alert.
          out.write("\r\n\tfunction validateDestQuota() {\r\n\t\tvar bResult = true;\r\n\t\tfor (var i=0;;i++) {\r\n\t\t\tvar userQuota = $('#QuotaValue' + i);\r\n\t\t\tif (userQuota != null && userQuota.length > 0) {\r\n\t\t\t\tbResult = bResult && validateDestQuotaValue(userQuota, INVALID_QUOTA);\r\n\t\t\t} else {\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          // The total is checked only when every per-field quota passed.
          out.write("\r\n\t\tif (bResult) {\r\n\t\t\tlet totalQuota = $(\"#totalQuota\");\r\n\t\t\tbResult = validateDestQuotaValue(totalQuota, INVALID_TOTAL_QUOTA)\r\n\t\t}\r\n\t\t");
          // A missing element counts as valid. Otherwise NaN, or a value at or below zero, fails:
          // 0, -3 and abc alert sMsg while 5 passes. An empty field also fails, because an empty
          // string compares as 0.
          out.write("\r\n\t\treturn bResult;\r\n\t}\r\n\r\n\tfunction validateDestQuotaValue(input, sMsg) {\r\n\t\tif (input.length == 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tvar quota = input.val();\r\n\t\tif (isNaN(quota) || quota <= 0) {\r\n\t\t\talert(sMsg);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
          // showTopBox opens url in a modal iframe dialog kept in currentDialog and hides the
          // title bar on open. The container is sized 25 px narrower and 5 px shorter than the
          // requested dialog. It returns false so an onclick handler can cancel the default
          // action.
          out.write("\r\n\r\n\tfunction showTopBox(url, width, height) {\r\n\t\tvar frameid = \"iframeEdit\";\r\n\t\tvar $iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"' + url + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\t$iframe.appendTo(frameContainer);\r\n\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\ttitle: \"\",\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\t");
          out.write("\r\n\t\t\topen: function(event, ui) {\r\n\t\t\t\tjQuery('.ui-dialog-titlebar').hide();\r\n\t\t\t}\r\n\t\t}).width(width - 25).height(height - 5);\r\n\t\treturn false;\r\n\t}\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
          out.write("\r\n\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\r\n\t<div id=\"cbs-page-content\">\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
          // With id, name, scope and type fixed, a missing ConfigIndexBean is left for the tag
          // itself to handle in doStartTag.
          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_0.setName("ConfigIndexBean");
          _jspx_th_bean_define_0.setToScope("session");
          _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.config.IndexBean");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          // A SKIP_PAGE result ends the request here; the finally block still releases the page
          // context.
          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)  return;
          _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
          java.lang.Object EditTabsBeanRoot = null;
          // findAttribute searches the page, request, session and application scopes in turn, so
          // it finds the session copy made just above. bean later supplies the error message text.
          com.ixdaria.cbs.obs.config.IndexBean bean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // The two useForm tests choose the layout: true wraps the edit tabs in a multipart form,
          // and false includes them without a form. A true return from either helper means
          // SKIP_PAGE and ends the page.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\t");
          out.write("\r\n\t$(function() {\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:root
          org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
          _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_root_0.setParent(_jspx_th_html_html_0);
          _jspx_th_nested_root_0.setName("ConfigIndexBean");
          int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
          if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Any start result other than EVAL_BODY_INCLUDE means the body is buffered. out is
            // swapped here for a body-content writer and must be restored by popBody after the
            // loop; otherwise later output would land in the buffer.
            if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
            }
            do {
              out.write("\r\n\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_root_0);
              // The body runs only when errorMsg on the root bean differs from the empty string.
              _jspx_th_nested_notEqual_0.setProperty("errorMsg");
              _jspx_th_nested_notEqual_0.setValue("");
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  // The error text is embedded twice. It goes through escapeJsString into sErrMsg
                  // for JSON.parse, and through StringUtil.escapeUnicode into the double-quoted
                  // alert used when parsing throws. A JSON object goes to showDeleteRunnerError,
                  // and plain text is alerted.
                  out.write("\r\n\t\t\tconst sErrMsg = '");
                  out.print(escapeJsString(bean.getErrorMsg()));
                  out.write("';\r\n\t\t\ttry {\r\n\t\t\t\tconst errObj = JSON.parse(sErrMsg);\r\n\t\t\t\tshowDeleteRunnerError(errObj);\r\n\t\t\t} catch (err) {\r\n\t\t\t\talert(\"");
                  out.print(StringUtil.escapeUnicode(bean.getErrorMsg()));
                  out.write("\");\r\n\t\t\t}\r\n\t\t\t");
                  out.write("\r\n\t\t");
                  // doAfterBody decides whether the error script is written again; any result
                  // other than EVAL_BODY_AGAIN stops after one pass.
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // The notEqual handler goes back to its pool only after doEndTag completes without
              // SKIP_PAGE.
              if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_0);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer saved when buffering started. It is skipped for
            // EVAL_BODY_INCLUDE, because nothing was pushed in that case.
            if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)  return;
          _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
          out.write("\r\n\t\t");
          out.write("\r\n\t});\r\n\r\n\tfunction ");
          // The RightBtn request attribute becomes the prefix of three handler names ending in 0,
          // 1 and 2; a value of RightBtn gives RightBtn0, RightBtn1 and RightBtn2. A missing
          // attribute prints as null.
          out.print( request.getAttribute("RightBtn"));
          // Handler 0 does nothing when isUpdateable() returns false; otherwise it posts the form
          // through ajax only if validateInput passes.
          out.write("0(input) {\r\n\t\tif (!isUpdateable()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (validateInput()) {\r\n\t\t\t");
          out.write("\r\n\t\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn"));
          // Handler 1 posts through ajax without any validation or update check.
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn"));
          // Handler 2 opens help with three empty strings and the current help page id.
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', getHelpPageId());\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\t");
          // showDeleteRunnerError handles the parsed error object. A non-empty running list shows
          // a dialog naming those runners. Otherwise a non-empty hasBackupSet list starts the
          // one-by-one confirmation chain. If both lists are empty or absent, nothing happens.
          out.write("\r\n\tfunction showDeleteRunnerError(errorObj) {\r\n\t\tif (errorObj.running && errorObj.running.length > 0) {\r\n\t\t\tconst content = '");
          // The helper writes the message tag's output between the quotes opened just above; a
          // true return means SKIP_PAGE.
          if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          // Once every runner has an answer, the choices are stored as JSON in
          // #jsonConfirmedDeleteRunners, and the input named RightBtn0 is clicked to send the form
          // again.
          out.write("' \r\n\t\t\t\t\t+ \" \"\r\n\t\t\t\t\t+ errorObj.running;\r\n\t\t\tshowErrorDialog(content);\r\n\t\t} else if (errorObj.hasBackupSet && errorObj.hasBackupSet.length > 0) {\r\n\t\t\tprocessBackupSets(\r\n\t\t\t\t0,\r\n\t\t\t\terrorObj.hasBackupSet,\r\n\t\t\t\terrorObj.replacementSelection,\r\n\t\t\t\tfunction(confirmedList) {\r\n\t\t\t\t\t$(\"#jsonConfirmedDeleteRunners\").val(JSON.stringify(confirmedList));\r\n\t\t\t\t\t");
          // showErrorDialog shows content in a modal confirm box whose single button only closes
          // it.
          out.write("\r\n\t\t\t\t\t$(\"input[name='RightBtn0']\").click();\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction showErrorDialog(content) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
          out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
          if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + content + '</div>',\r\n\t\t\tbuttons: {\r\n\t\t\t\tmodify: {\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_html_html_0, _jspx_page_context))
            return;
          // processBackupSets asks about one runner at a time. Each dialog's callback records the
          // answer and recurses with index + 1, so dialogs never overlap and onComplete runs once,
          // after the last one. Example: runners a and b, with a replaced by CBS and b skipped,
          // give [{oldId:a,newId:CBS},{oldId:b}]. An empty list calls onComplete([]) at once.
          out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction processBackupSets(index, list, replacementList, onComplete, confirmedList = []) {\r\n\t\tif (index >= list.length) {\r\n\t\t\tonComplete(confirmedList);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tconst item = list[index];\r\n\t\tconst selectString = getRunnerReplacementSelection(replacementList, item.type);\r\n\t\tshowConfirmDeleteRunnerDialog(\r\n\t\t\titem.id,\r\n\t\t\titem.name,\r\n\t\t\titem.backupSetList,\r\n\t\t\tselectString,\r\n\t\t\tfunction(replacementId) {\r\n\t\t\t\tif (replacementId) {\r\n\t\t\t\t\tconfirmedList.push({\"oldId\": item.id, \"newId\": replacementId});\r\n\t\t\t\t} else {\r\n\t\t\t\t\tconfirmedList.push({\"oldId\": item.id});\r\n\t\t\t\t}\r\n\t\t\t\tprocessBackupSets(index + 1, list, replacementList, onComplete, confirmedList);\r\n\t\t\t}\r\n\t\t);\r\n\t}\r\n\r\n\tfunction getRunnerReplacementSelection(replacementList, type) {\r\n\t\tlet html = '<select id=\"runnerReplacement\">';\r\n\t\tlet firstOptionSet = false;\r\n\r\n\t\treplacementList.forEach(item => {\r\n\t\t\t");
          // Keeps options whose id equals the literal printed next or starts with the runner's
          // type, and preselects the first one kept. If none match, the select is empty, the OK
          // callback receives a falsy value, and only oldId is recorded.
          out.write("\r\n\t\t\tif (item.id == '");
          out.print("CBS");
          out.write("'\r\n\t\t\t\t|| item.id.startsWith(type)) {\r\n\t\t\t\tif (!firstOptionSet) {\r\n\t\t\t\t\thtml += ('<option value=\"' + item.id + '\" selected>' + item.name + '</option>');\r\n\t\t\t\t\tfirstOptionSet = true;\r\n\t\t\t\t} else {\r\n\t\t\t\t\thtml += ('<option value=\"' + item.id + '\">' + item.name + '</option>');\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\r\n\t\thtml += '</select>';\r\n\t\treturn html;\r\n\t}\r\n\r\n\tfunction showConfirmDeleteRunnerDialog(id, name, backupSetList, selectString, callback) {\r\n\t\tlet sMsg1 = '");
          // The arguments are the literal text {0} and {1}. The script's .replace calls then fill
          // the first occurrence of each with the runner name and the backup set list.
          if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("'\r\n\t\t\t.replace(\"{0}\", name)\r\n\t\t\t.replace(\"{1}\", backupSetList) + '<br>';\r\n\r\n\t\tlet sMsg2 = '");
          // The same pattern with one placeholder, which is replaced by the select markup built
          // above.
          if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("'\r\n\t\t\t.replace(\"{0}\", selectString);\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
          out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
          if (_jspx_meth_javascript_005fmessage_005f5(_jspx_th_html_html_0, _jspx_page_context))
            return;
          // OK passes the selected replacement id to the callback. Close passes null, which
          // processBackupSets records as an entry with only oldId.
          out.write("</span>',\r\n\t\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sMsg1 + '<br>' + sMsg2 + '</div>',\r\n\t\t\tbuttons: {\r\n\t\t\t\tok: {\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f6(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tcallback($(\"#runnerReplacement\").val());\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tclose: {\r\n\t\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f7(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tcallback(null);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t");
          out.write("\r\n\t</script>\r\n</body>\r\n");
          // doAfterBody decides whether the whole page body is written again; any result other
          // than EVAL_BODY_AGAIN ends the loop.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.html.HtmlTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The html handler goes back to its pool only after doEndTag finishes without SKIP_PAGE.
      if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)  return;
      _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag stops the page, so it is swallowed. Any other throwable
      // first disposes of pending output and is then passed to the page context's error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered part can only be flushed. If it is not
            // committed, the buffer is cleared so the error output starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If setup failed before a page context existed, the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so each page context obtained
      // is given back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders its body only when useForm on EditTabsBeanRoot equals true. Like every helper here, it
   * returns true when the page must stop with SKIP_PAGE and false otherwise, and the caller
   * returns at once on true.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // Passes a stop from the nested form straight up to _jspService.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Wraps the editTabs include in a form that posts to /obs/config/Index as multipart/form-data,
   * so the submission can carry file parts.
   */
  private boolean _jspx_meth_html_005fform_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_enctype_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
    _jspx_th_html_form_0.setAction("/obs/config/Index");
    _jspx_th_html_form_0.setEnctype("multipart/form-data");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        // The form body is written once unless doAfterBody asks for EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.html.FormTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_html_form_enctype_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  /**
   * The counterpart for useForm equal to false: the same editTabs include, without a form around
   * it.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }

  /**
   * Writes the message for the runner-in-use key. The tag has no body, so only doStartTag and
   * doEndTag are called.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.config.serverJobRunner.CannotDeleteRunnerInUseError");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Supplies the warning dialog title used by showErrorDialog. The same key is looked up again
   * separately for the confirm dialog title.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  /**
   * Supplies the label of the single button in showErrorDialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f2.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  /**
   * Takes its handler from its own pool because it also sets arg0 and arg1; handlers are shared
   * only among tags that set the same attributes.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_arg1_arg0_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.system.config.serverJobRunner.RunnerLinkedToBackupSet");
    _jspx_th_javascript_005fmessage_005f3.setArg0("{0}");
    _jspx_th_javascript_005fmessage_005f3.setArg1("{1}");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_arg1_arg0_key.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  /**
   * Uses the pool for tags with key and arg0. The literal {0} is kept for the script to fill with
   * the select markup.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f4 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_arg0_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f4.setKey("jsp.system.config.serverJobRunner.ReplaceRunnerAfterDelete");
    _jspx_th_javascript_005fmessage_005f4.setArg0("{0}");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_arg0_key.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  /**
   * The title for the replacement confirm dialog, looked up with the same key as the error dialog
   * title.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f5 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f5.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  /**
   * The label of the OK button, which passes the selected replacement id on.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f6 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f6.setKey("com.ixdaria.atl.jsp.LabelInfo.Confirm");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  /**
   * The label of the Close button, whose callback records the runner with no replacement.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f7 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_javascript_005fmessage_005f7.setKey("jsp.obs.access.user.backup.backupType.Skip");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }
}

/*
 * Renders an HTML fragment with two checkbox-controlled groups, "Global" and "China". Each group
 * holds a client ID field and a redirect URI field bound to nested form properties under
 * oneDrive4Biz, and inline JavaScript validates them and unchecks empty groups before submit.
 * _jspService writes the static markup in order and calls one private helper per Struts tag. Each
 * helper borrows a handler from one of four tag pools built in _jspInit, sets it up, runs it, and
 * returns true only when the tag asks to skip the rest of the page. _jspInit must therefore run
 * before any request, and _jspDestroy releases the pools at the end of the servlet's life.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet for the credentials fragment; the three Jsp* interfaces let the container ask it for its
 * dependencies, its import lists and its EL setting.
 */
public final class oneDrive4bizCredentials_jsp extends HttpJspBase
  implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shared by every instance of this class; supplies the per-request page contexts and the
   * application context used for the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports reported to the runtime through getPackageImports; filled once in the static
   * block.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Class imports reported through getClassImports; holds a single entry.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the imports in insertion order; the constructor arguments are only
    // capacity hints, not limits.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * One pool per tag type used on the page. Each is null until _jspInit runs, and every helper
   * below assumes it has been set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fcheckbox;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext;

  /**
   * Both lazily created fields are volatile so the double-checked locking in their getters
   * publishes a fully built object to other request threads.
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
   * Reports false to the runtime for the error-on-unresolved-EL setting of this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized test skips the lock once the factory exists, and
   * the second test inside the lock stops two threads from both creating it.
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
   * Same lazy pattern as the expression factory, keyed on the servlet config; synchronizes on this
   * servlet instance.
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
   * Creates the four handler pools from the servlet config. The tag helpers call get and reuse on
   * these fields, so a request served before this method runs would fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_005fcheckbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fequal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool; after this call the helpers can no longer obtain handlers.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_005fcheckbox.release();
    _jspx_tagPool_bean_005fmessage.release();
    _jspx_tagPool_nested_005fequal.release();
    _jspx_tagPool_nested_005ftext.release();
  }

  /**
   * Writes the fragment in document order. Each tag helper that returns true ends the method
   * early, and the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches so that an error forwarded here renders
    // regardless of the original request's HTTP method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and no body, and returns before any page context is
      // created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context obtains its writer, so the UTF-8 charset
      // applies to everything written.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // autoflush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // validateOneDrive4BizCredentials first runs autoDisableOneDrive4Biz so that emptied groups
      // are unchecked, then requires both groups to pass. Because && short-circuits, the China
      // group is not checked once the Global group fails. Each group is validated only while its
      // checkbox is ticked; both fields are then required, and the client ID is tested before the
      // redirect URI. The page that includes this fragment must provide validateFieldByID,
      // EMPTY_CLIENT_ID and EMPTY_REDIRECT_URI in scope.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4BizCredentials() {\r\n    ");
      out.write("\r\n    autoDisableOneDrive4Biz();\r\n\treturn validateGlobal() && validateChina();\r\n}\r\n\r\nfunction validateGlobal() {\r\n\tif ($('#oneDrive4BizCustomizeGlobal').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizGlobalClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizGlobalRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n    return true;\r\n}\r\n\r\nfunction validateChina() {\r\n\tif ($('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizChinaClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizChinaRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
      // autoDisableOneDrive4Biz unchecks a group only when both of its fields are empty, then
      // fires the checkbox's onclick so setVisible hides the group. Example: Global ticked with an
      // empty ID and URI becomes unticked and hidden, so validateGlobal later returns true. With
      // only the URI empty, the box stays ticked and validation fails on the URI. The parent
      // oneDrive4BizCustomize box is tested last, so it sees both groups' updated states and is
      // unticked when neither remains.
      out.write("\r\nfunction autoDisableOneDrive4Biz() {\r\n    if ($('#oneDrive4BizCustomizeGlobal').is(':checked') && $(\"#oneDrive4BizGlobalClientID\").val().length == 0 && $(\"#oneDrive4BizGlobalRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeGlobal\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeGlobal\").trigger(\"onclick\");\r\n    }\r\n    if ($('#oneDrive4BizCustomizeChina').is(':checked') && $(\"#oneDrive4BizChinaClientID\").val().length == 0 && $(\"#oneDrive4BizChinaRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeChina\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeChina\").trigger(\"onclick\");\r\n    }\r\n    if ($(\"#oneDrive4BizCustomize\").is(\":checked\") && !$('#oneDrive4BizCustomizeGlobal').is(':checked') && !$('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n        $(\"#oneDrive4BizCustomize\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
      // checkboxForm indents each group's fields 24px. Each label's for attribute matches the
      // styleId its checkbox helper assigns, so clicking the label toggles the box.
      out.write("\r\n</script>\r\n\r\n<style>\r\n.checkboxForm {\r\n    padding-left: 24px;\r\n}\r\n</style>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeGlobal\">\r\n\t");
      // Pattern repeated below: a helper returning true means its tag returned SKIP_PAGE, and the
      // remaining markup is not written.
      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // The opening div tag is split around the equal tag so its body can insert a style attribute
      // inside the tag.
      out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeGlobalForm\" ");
      // Writes style="display:none" when customizeGlobal equals "false", so the Global group
      // renders hidden while its box is unchecked.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      out.write(">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f1(_jspx_page_context))
        return;
      // The China section mirrors the Global one, with its own ids so the script can address each
      // group separately.
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-group-break\"></div>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeChina\">\r\n\t");
      if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeChinaForm\" ");
      // Hides the China group when customizeChina equals "false", matching the visibility the
      // checkbox onclick would set.
      if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
        return;
      out.write(">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f2(_jspx_page_context))
        return;
      out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f3(_jspx_page_context))
        return;
      out.write("\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag deliberately stopped the page, so it is swallowed rather
      // than reported.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer means nothing is held back, so the flush or clear step is skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered output is flushed so the client gets
            // what was already under way. Otherwise the buffer is cleared so the error output
            // starts on an empty page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When getPageContext itself failed there is no page context to handle the error, so the
        // throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on the early tag returns as well as on errors, so every page context obtained is
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the Global checkbox bound to oneDrive4Biz.customizeGlobal; "true" is the value
   * submitted when it is ticked. The onclick shows or hides #customizeGlobalForm to match the new
   * checked state.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent(null);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("oneDrive4Biz.customizeGlobal");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("oneDrive4BizCustomizeGlobal");
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#customizeGlobalForm', this.checked)");
    _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    // The handler goes back to the pool only on the normal path; on SKIP_PAGE the method returns
    // before reuse.
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the localized text for the Global checkbox label, looked up by message key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.destOpt.GlobalCustomizeCredential");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Conditional body tag: the body is written only when the nested property equals the given
   * value. The loop repeats the body only while doAfterBody returns EVAL_BODY_AGAIN, so a tag that
   * returns anything else writes it at most once.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context here because this helper, unlike the simple tags,
    // writes body text itself.
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    _jspx_th_nested_005fequal_005f0.setProperty("oneDrive4Biz.customizeGlobal");
    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Label text for the Global client ID field; the China group reuses the same key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Text input bound to oneDrive4Biz.globalClientID, 80 characters wide. Its id
   * oneDrive4BizGlobalClientID is the one validateGlobal and autoDisableOneDrive4Biz read.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent(null);
    _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.globalClientID");
    _jspx_th_nested_005ftext_005f0.setSize("80");
    _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizGlobalClientID");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Label text for the Global redirect URI field; the same key is used again for China.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Global redirect URI input; its id must stay equal to the selector in the script, or validation
   * and auto-disable would read nothing.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent(null);
    _jspx_th_nested_005ftext_005f1.setProperty("oneDrive4Biz.globalRedirectURI");
    _jspx_th_nested_005ftext_005f1.setSize("80");
    _jspx_th_nested_005ftext_005f1.setStyleId("oneDrive4BizGlobalRedirectURI");
    _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * China counterpart of the Global checkbox, bound to oneDrive4Biz.customizeChina and toggling
   * #customizeChinaForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent(null);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("oneDrive4Biz.customizeChina");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("oneDrive4BizCustomizeChina");
    _jspx_th_nested_005fcheckbox_005f1.setOnclick("setVisible('#customizeChinaForm', this.checked)");
    _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the China checkbox label text from its own message key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.userSettings.destOpt.ChinaCustomizeCredential");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Same body loop as the Global equal tag, tested against customizeChina.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent(null);
    _jspx_th_nested_005fequal_005f1.setProperty("oneDrive4Biz.customizeChina");
    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Label for the China client ID; it shares the Global key, so both groups show identical text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * China client ID input; the id oneDrive4BizChinaClientID is what validateChina and
   * autoDisableOneDrive4Biz test for emptiness.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent(null);
    _jspx_th_nested_005ftext_005f2.setProperty("oneDrive4Biz.chinaClientID");
    _jspx_th_nested_005ftext_005f2.setSize("80");
    _jspx_th_nested_005ftext_005f2.setStyleId("oneDrive4BizChinaClientID");
    _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Label for the China redirect URI, sharing the Global key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * China redirect URI input, the last field written; its id pairs with the China client ID in the
   * script's both-empty check.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent(null);
    _jspx_th_nested_005ftext_005f3.setProperty("oneDrive4Biz.chinaRedirectURI");
    _jspx_th_nested_005ftext_005f3.setSize("80");
    _jspx_th_nested_005ftext_005f3.setStyleId("oneDrive4BizChinaRedirectURI");
    _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }
}

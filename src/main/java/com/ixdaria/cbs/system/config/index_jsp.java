/*
 * Serves the system configuration page as an HTML response, after refusing HTTP methods other than
 * GET, POST, HEAD and OPTIONS. _jspService drives the whole render through one PageContext: a head
 * with shared includes and client-side validation script, the tab content, then a second script
 * block with the button handlers and dialogs. Each private write* helper runs one custom tag
 * against that same context and returns true when the tag asks to skip the rest of the page, and
 * the caller then returns at once. Six tag handler pools are created in _jspInit, borrowed and
 * handed back during rendering, and released in _jspDestroy. The IndexBean stored as
 * ShowConfigurationIndexBean decides the tab layout, the verified flag and any error dialog.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.StringUtil;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The three JspSource interfaces let the container query this page's dependencies, imports and
 * directive settings through the getters below.
 */
public final class index_jsp extends HttpJspBase
	    implements JspSourceDependent,
	                 JspSourceDirectives,
	                 JspSourceImports {

  /**
   * One factory shared by every instance; it hands out and takes back PageContext objects and
   * supplies the JSP application context that the expression factory comes from.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned by getDependants; nothing in this class assigns it, so that getter returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so callers iterating either set see the names in the
    // order they are added here.
    _jspx_imports_packages = new LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * One pool per tag handler class used on the page. equalTagPool serves both useForm checks, and
   * messageTagPool serves all seven dialog label helpers.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool messageTagPool;

  /**
   * Volatile so the double-checked locking in the two getters below publishes a fully built
   * object; each is looked up at most once per instance.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing is not treated as an error on
   * this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily fetches the EL expression factory from the JSP application context of this servlet's
   * ServletContext. The second null check inside the lock stops two threads that both saw null
   * from each doing the lookup.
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
   * Same lazy, locked lookup as the expression factory, here for the instance manager built from
   * this servlet's config.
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
   * Must run before the first request, because _jspService and every write* helper take handlers
   * from these pools and the fields stay null until this method assigns them.
   */
  public void _jspInit() {
    htmlTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled tag handlers when the page is taken out of service; no request may use the
   * pools after this.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
    notEqualTagPool.release();
    messageTagPool.release();
  }

  /**
   * Renders one request in a fixed order: method check, page context setup, head and validation
   * script, tab content, trailing script, then tag cleanup. Any exception other than
   * SkipPageException goes to the page's error handling, and the page context is released in
   * finally.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can render whatever method the
    // failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response; nothing below runs.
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
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context is created, so the writer
      // obtained from it encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192 buffer and auto-flush on. The
      // catch block can clear this buffer if rendering fails before anything has been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  html:html
      org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      // The whole document is the body of the html tag. It is skipped if doStartTag returns
      // SKIP_BODY and written again only while doAfterBody asks for EVAL_BODY_AGAIN.
      int evalHtml = htmlTag.doStartTag();
      if (evalHtml != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // The shared includes go inside head in this order; the false flag means the output is
          // not flushed before each include.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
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
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          // The context path is HTML-escaped because it is placed inside a quoted href attribute.
          out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
          out.write("/atl/editProperties.css\"/>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The client-side validateInput checks run in this order and stop at the first failure:
          // system home, system log settings only when that function exists, report settings,
          // password settings, then default port only when that function exists. The report and
          // password checks have no typeof guard, so the page relies on them being defined.
          out.write("\r\n\t<script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\taddPageContent();\r\n\t});\r\n\r\n\tfunction validateInput() {\r\n\t\tform = document.forms[0];\r\n\t\t");
          out.write("\r\n\t\tif (!validateSysHome(form)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (typeof(validateSystemLogSettings) == 'function' && !validateSystemLogSettings(form)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (!validateReportSettings(form)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (!validatePasswordSettings()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (typeof(validateDefaultPort) == 'function' && !validateDefaultPort()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          // validateSysHome only checks the field when the form has an editConfigBean.systemHome
          // input; with no such input it passes.
          out.write("\r\n\tfunction validateSysHome(form) {\r\n\t\tif (form[\"editConfigBean.systemHome\"] != null\r\n\t\t\t\t&& !validateField(\"editConfigBean.systemHome\", EMPTY_SYSTEM_HOME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // checkStatus runs on body load; it is defined further down in the second script block.
          out.write("\r\n\t</script>\r\n</head>\r\n<body onload=\"checkStatus()\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\r\n\t<div id=\"cbs-page-content\">\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(htmlTag);
          // Exposes the bean stored as ShowConfigurationIndexBean under the name EditTabsBeanRoot
          // in request scope, typed as IndexBean. The equal tags in writeTabsInForm and
          // writeTabsWithoutForm then read its useForm property by that name.
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("ShowConfigurationIndexBean");
          defineTag.setToScope("request");
          defineTag.setType("com.ixdaria.cbs.system.config.IndexBean");
          int evalDefine = defineTag.doStartTag();
          // For this bodiless tag only doEndTag's result matters. SKIP_PAGE ends the request here,
          // and the handler goes back to its pool only on the normal path.
          if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          	return;
          }
          defineTagPool.reuse(defineTag);
          java.lang.Object EditTabsBeanRoot = null;
          // findAttribute searches page, request, session and application scope in turn and finds
          // the request attribute just set; the IndexBean cast gives the scriptlet code below a
          // typed reference.
          EditTabsBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          IndexBean bean = (IndexBean)EditTabsBeanRoot;
          out.write("\r\n\t\t");
          // At most one of the two tab writers produces output, depending on whether useForm is
          // true or false. For any other value neither body runs and the content div stays empty.
          // A true return means a tag asked to skip the page.
          if (writeTabsInForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (writeTabsWithoutForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\t");
          out.write("\r\n\tvar verified = ");
          // verified is written as a raw script value from getSmsVerifiedStatus. The save handler
          // compares it with 2 to decide whether an SMS test must run before saving.
          out.print(bean.getSmsVerifiedStatus());
          out.write(";\r\n\t$(function() {\r\n\t\t");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          notEqualTag.setPageContext(_jspx_page_context);
          notEqualTag.setParent(htmlTag);
          notEqualTag.setName("ShowConfigurationIndexBean");
          notEqualTag.setProperty("errorMessage");
          // The body runs only when the bean's errorMessage differs from the empty string, so a
          // page with no error shows no dialog.
          notEqualTag.setValue("");
          int evalNotEqual = notEqualTag.doStartTag();
          if (evalNotEqual != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\t');
              // An error containing this exact sentence gets the confirm dialog, whose OK sets
              // confirmDelete and clicks RightBtn0 to resubmit. Any other error gets the plain
              // error dialog with a single button.
              if (( bean.getErrorMessage().contains("cannot be removed because there are users/user groups/policies in use.") )) {
                out.write("\r\n\t\t\tshowConfirmDialog(\"");
                // The message goes through StringUtil.escapeUnicode before it is placed inside a
                // double-quoted JS string.
                out.print( StringUtil.escapeUnicode(bean.getErrorMessage()) );
                out.write("\");\r\n\t\t");
              } else {
                out.write("\r\n\t\t\tshowErrorDialog(\"");
                out.print( StringUtil.escapeUnicode(bean.getErrorMessage()) );
                out.write("\");\r\n\t\t");
              }
              out.write("\r\n\t\t");
              // Repeats the dialog script only while the tag asks for EVAL_BODY_AGAIN; any other
              // result leaves the loop.
              int evalDoAfterBody = notEqualTag.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (notEqualTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          	return;
          }
          notEqualTagPool.reuse(notEqualTag);
          out.write("\r\n\t\t");
          out.write("\r\n\t});\r\n\r\n\t");
          out.write("\r\n\tfunction ");
          // The request attribute RightBtn supplies the prefix for three handler names with the
          // suffixes 0, 1 and 2. A value of RightBtn, for example, yields RightBtn0, RightBtn1 and
          // RightBtn2, and RightBtn0 is the name the confirm dialog clicks.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          // Handler 0 is the save path. If SMS verification or mobile authentication is checked,
          // validateMFA must pass first; if SMS verification is checked and verified is 2, the
          // test dialog opens instead of saving. Otherwise saveButton runs.
          out.write("\r\n\t\tvar isMfaEnabled = $(\"input[name='editConfigBean.mfa.smsVerification.enable']\").is(':checked');\r\n\t\t");
          out.write("\r\n\t\tvar isMobileAuthenticationEnabled = $(\"input[name='editConfigBean.mfa.mobileAuthentication.enable']\").is(\":checked\");\r\n\t\t");
          out.write("\r\n\t\tif (isMfaEnabled || isMobileAuthenticationEnabled) {\r\n\t\t\tif (!validateMFA()) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (isMfaEnabled) {\r\n\t\t\tif (verified == 2) {\r\n\t\t\t\ttestMFA(input);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          // saveButton stops if isUpdateable or validateInput fails. When a langOrder field
          // exists, it collects the rowid of each sortable row that holds an
          // editConfigBean.languageTable.rows input, in on-screen order; rows with ids a, b and c
          // give the field the value a,b,c. callTrigger is set to the pressed button's name before
          // the first form is submitted.
          out.write("\r\n\t\tsaveButton(input);\r\n\t}\r\n\r\n\tfunction saveButton(input) {\r\n\t\t// setCountryCode();\r\n\t\tif (!isUpdateable()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (input.form.elements[\"langOrder\"] != null) {\r\n\t\t\tvar array = [];\r\n\t\t\t$(\"tbody.atl-sortable.ui-sortable tr\").each(function() {\r\n\t\t\t\tvar isLanguageTable = false;\r\n\t\t\t\t$(this).children('input').each(function() {\r\n\t\t\t\t\tvar sName = $(this).attr(\"name\");\r\n\t\t\t\t\tif (sName.indexOf(\"editConfigBean.languageTable.rows\") != -1) {\r\n\t\t\t\t\t\tisLanguageTable = true;\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t\tif (!isLanguageTable) {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tarray.push($(this).attr('rowid'));\r\n\t\t\t});\r\n\t\t\tinput.form.elements[\"langOrder\"].value = array;\r\n\t\t}\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          // Handler 1 sends the form asynchronously through ajax and passes the button name as the
          // trigger.
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          // Handler 2 opens the help window by POST and uses getHelpPageId for the page id.
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', getHelpPageId());\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction checkStatus() {\r\n\t\tif (");
          // Prints true or false into the script. Any success parameter, even an empty one, makes
          // checkStatus disable every RightBtn input, clear callTrigger in the parent window and
          // load /cbs/index.do.
          out.print(request.getParameter("success") != null);
          out.write(") {\r\n\t\t\t$(\"input[name^='RightBtn']\").attr(\"disabled\", true);\r\n\t\t\tparent.$(\"input[name='callTrigger']\").val(\"\");\r\n\t\t\tlocation.href = \"/cbs/index.do\";\r\n\t\t}\r\n\t}\r\n\r\n\t");
          // Newlines in the message become br tags, so a two-line message shows as two lines in
          // the dialog.
          out.write("\r\n\tfunction showConfirmDialog(content) {\r\n\t\tvar lines = content.split(\"\\n\");\r\n\t\tvar output = lines.join(\"<br>\");\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
          out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
          // The dialog labels come from message keys through the helpers below. Each helper writes
          // its text directly into the open JS string, and a true result ends the request.
          if (writeConfirmDialogTitle(htmlTag, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\t\tcontent: output,\r\n\t\t\tbuttons: {\r\n\t\t\t\tok: {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (writeConfirmDialogOkText(htmlTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t$(\"#confirmDelete\").val(true);\r\n\t\t\t\t\t\t$(\"input[name='RightBtn0']\").click();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tclose: {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (writeConfirmDialogCancelText(htmlTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t");
          out.write("\r\n\tfunction showErrorDialog(content) {\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          // Unlike the confirm dialog, the error dialog keeps line breaks through pre-wrap styling
          // instead of br tags, and its only button just closes it.
          out.write("\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
          out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
          if (writeErrorDialogTitle(htmlTag, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + content + '</div>',\r\n\t\t\tbuttons: {\r\n\t\t\t\tmodify: {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (writeErrorDialogOkText(htmlTag, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t");
          out.write("\r\n\tfunction setCountryCode() {\r\n\t\tif ($(\"#smsVerificationEnable:checked\").val()\r\n\t\t\t\t&& $(\"select[name='editConfigBean.MFA.smsVerification.twilioSettings.sender.type']\").val() == \"PHONE\" ) {\r\n\t\t\tvar code = $(\"#areaCodeDropdown\").val();\r\n\t\t\tvar phone = $(\"#senderValue\").val();\r\n\t\t\tif (phone.split(\"-\").length < 2) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\t$(\"#senderValue\").val(code + \"-\" + phone);\r\n\t\t}\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction testMFA(input) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
          out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
          if (writeTestDialogTitle(htmlTag, _jspx_page_context))
            return;
          // The content callback builds the description and turns each line break in its two
          // strings into a br. Test Now passes the original save button on to startTest.
          out.write("</span>',\r\n\t\t\tcontent: function() {\r\n\t\t\t\tvar $confirmTitleDesc = $('<div style=\"text-align: center; font-size: 15px; font-weight: normal; color: #777;\">')\r\n\t\t\t\t\t.append('Twilio SMS settings is updated'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2'))\r\n\t\t\t\t\t.append('<br/>')\r\n\t\t\t\t\t.append('A test SMS is required to send for Twilio credentials verification'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2'));\r\n\t\t\t\treturn $confirmTitleDesc[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tbuttons: {\r\n\t\t\t\ttest: {\r\n\t\t\t\t\tbtnClass: 'btn-orange',\r\n\t\t\t\t\ttext: \"Test Now\",\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tstartTest(input);\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (writeTestDialogCancelText(htmlTag, _jspx_page_context))
            return;
          // startTest runs validateMFA again, then submits the first form with callTrigger set to
          // testSMS rather than to the button name.
          out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction startTest(input) {\r\n\t\tif (!validateMFA()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tinput.form.elements[\"callTrigger\"].value = \"testSMS\";\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t");
          out.write("\r\n\t</script>\r\n</body>\r\n");
          // The html body is written once unless doAfterBody asks for EVAL_BODY_AGAIN.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The html tag goes back to its pool only when rendering reached its end without SKIP_PAGE.
      if (htmlTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      // SkipPageException only signals that a tag stopped the page, so it is not handled as an
      // error. For other errors, output already committed is flushed, while uncommitted buffered
      // output is dropped so the error page starts empty. An IOException during that step is
      // ignored so the original error is still handled.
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
        // With a page context the error goes to its handlePageException. If the context was never
        // created, the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try, including the early returns after SKIP_PAGE, and hands
      // the page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the tab content inside a form only when EditTabsBeanRoot.useForm equals true. Returns
   * true when the nested form writer or the equal tag asks to skip the page, which makes
   * _jspService return; otherwise it returns the tag to its pool and returns false.
   */
  private boolean writeTabsInForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    int evalEqual = equalTag.doStartTag();
    if (evalEqual != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        if (writeTabsForm(equalTag, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Wraps the included editTabs.jsp in a multipart form that posts to /system/ShowConfiguration,
   * so the form can carry file uploads. Returns true only when the form tag's doEndTag asks to
   * skip the page.
   */
  private boolean writeTabsForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    formTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    formTag.setAction("/system/ShowConfiguration");
    formTag.setEnctype("multipart/form-data");
    int evalForm = formTag.doStartTag();
    if (evalForm != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (formTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    formTagPool.reuse(formTag);
    return false;
  }

  /**
   * Counterpart of writeTabsInForm for useForm equal to false: the same editTabs.jsp is included
   * with no surrounding form. Uses the same skip-page and pool-return contract.
   */
  private boolean writeTabsWithoutForm(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("false");
    int evalEqual = equalTag.doStartTag();
    if (evalEqual != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Writes the warning title for the confirm dialog; the error and test dialog titles use the same
   * key. The MessageTag has no body, so only doEndTag's result decides whether the page continues.
   */
  private boolean writeConfirmDialogTitle(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the confirm dialog's OK label from its message key, with the same skip-page and
   * pool-return contract as the other label helpers.
   */
  private boolean writeConfirmDialogOkText(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Confirm");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the confirm dialog's cancel label; writeTestDialogCancelText uses the same key.
   */
  private boolean writeConfirmDialogCancelText(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.Cancel");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the error dialog title, with the same key as the confirm dialog title.
   */
  private boolean writeErrorDialogTitle(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the label for the error dialog's only button.
   */
  private boolean writeErrorDialogOkText(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.Ok");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the SMS test dialog title, with the same key as the other two dialog titles.
   */
  private boolean writeTestDialogTitle(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the test dialog's cancel label, with the same key as the confirm dialog's cancel label.
   */
  private boolean writeTestDialogCancelText(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag messageTag = (com.ixdaria.atl.taglib.javascript.MessageTag) messageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.Cancel");
    int evalMessage = messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(messageTag);
    return false;
  }
}

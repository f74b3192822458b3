/*
 * Renders an HTML popup that embeds a tabbed editor, either wrapped in a form posting to
 * /obs/policy/EditPolicy or unwrapped, depending on the useForm property of a bean copied into
 * session scope. _jspService checks the HTTP method and opens a buffered page context. It then
 * writes the page from top to bottom: shared includes in the head, a script built from the bean's
 * error message and tab count, the editor include chosen by two logic:equal helpers, and a closing
 * script whose label array is filled by 38 message-tag helpers and a few MessageHelper lookups.
 * Each helper borrows a handler from one of six per-instance tag pools and hands it back once the
 * tag ends. A helper returns true when its tag asks to skip the rest of the page, and _jspService
 * then returns at once. In the browser, the script keeps the first right-hand button hidden until
 * every tab has reported loading, and it validates before submitting through ajax.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

public final class editPolicy_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Single factory shared by every instance of this class; it supplies page contexts per request
   * and, lazily, the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Returned by getDependants; nothing in this class assigns it, so that getter yields null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Filled once in the static initializer and returned as-is by getPackageImports, so callers
   * receive this same set object rather than a copy.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Filled once in the static initializer and returned as-is by getClassImports; like the package
   * set, it is never modified after class loading.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the packages in insertion order; the constructor argument is only an
    // initial capacity hint and does not limit the size.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Fully qualified single-class imports, kept in insertion order the same way as the package
    // set.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Exposes the static dependency map, which stays null because no code here fills it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package-import set built in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set built in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing is not treated as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Each pool holds reusable handlers for one tag class with one fixed attribute set. A handler is
   * taken with get, configured, and returned with reuse only after a normal end. All six pools are
   * created in _jspInit and released in _jspDestroy, and _jspService dereferences them without
   * null checks, so init must run first.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml;
  /**
   * Pool for bean:define handlers, used once per request to copy the policy bean into session
   * scope.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fstyleId_005fscope_005fname_005fid;
  /**
   * Pool for logic:notEqual handlers, used for the error-message check that guards the alert.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname;
  /**
   * Pool shared by both logic:equal helpers; since each borrows and returns its own handler in
   * turn, one pool serves both tests of useForm.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
  /**
   * Pool for the html:form handler that wraps the editor include when useForm is true.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
  /**
   * Pool for body-less message tags; all 38 message helpers draw from it one after another, so a
   * handler reused by one helper may be handed to the next.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody;

  /**
   * volatile is what makes the double-checked locking in _jsp_getExpressionFactory publish a fully
   * built factory to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * volatile for the same reason as the expression factory field, serving _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Lazily looks up the expression factory from the JSP application context of this servlet's
   * context. The unlocked null test avoids synchronizing once the field is set; the second test
   * inside the lock stops two threads that both saw null from assigning in turn.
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
   * Same lazy, double-checked pattern as the expression factory, obtaining the instance manager
   * from the servlet config on first use and returning the cached one afterwards.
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
   * Builds every tag pool from the servlet config. Each pool must exist before the first request,
   * because _jspService and the helpers call get and reuse on them directly.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fhtml_005fhtml = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fstyleId_005fscope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool so the handlers still held are let go; no request may use the pools after
   * this.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fhtml_005fhtml.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fstyleId_005fscope_005fname_005fid.release();
    _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.release();
  }

  /**
   * Serves one request, writing the whole popup into a buffered JspWriter. Any helper that reports
   * a skipped page makes this method return immediately, leaving the rest of the page unwritten.
   * Every Throwable other than SkipPageException is routed to the page context's exception
   * handling, and the page context is released in finally on every path.
   */
  public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page forwarded from a request with any
    // method can still render here.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and an empty body; nothing below runs.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD (a PUT, for example) receives 405 along with the
      // same Allow header.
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
      // The content type and charset are set before the page context is created, so the writer it
      // hands out encodes UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments, in order: no error-page URL, a session is needed, an 8192-character buffer, and
      // auto-flush on. Because output is buffered, the catch block can still discard it if nothing
      // has been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The doctype, followed by the blank lines that the directives before the html tag leave
      // behind.
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // The html:html tag is the root of the page: every other tag handler gets it, directly or
      // through a logic:equal, as its parent.
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _005fjspx_005ftagPool_005fhtml_005fhtml.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fhtml_005f0.setParent(null);
      // Everything from the head to the closing body sits inside this tag's body loop, which
      // repeats only while doAfterBody answers EVAL_BODY_AGAIN.
      int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
      if (_jspx_eval_html_005fhtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // Three includes run in this order with flush set to false, so their output joins the
          // buffer in the head, ahead of the inline script that follows.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('	');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('	');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          // Opens the first inline script; the lines that follow fill it with a DOM-ready handler
          // and the tab-load callback.
          out.write("\r\n\t<script type=\"text/javascript\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('	');
          // bean:define looks up the attribute EditPolicyBean, checks it against the given type,
          // and stores it in session scope under EditTabsBeanRoot, which the logic:equal helpers
          // read later.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fstyleId_005fscope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
          _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("session");
          _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.policy.EditPolicyBean");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          // SKIP_PAGE ends the request here without returning the handler to its pool; the finally
          // block still releases the page context.
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The handler goes back to its pool only after a normal end.
          _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fstyleId_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
          java.lang.Object root = null;
          com.ixdaria.cbs.obs.policy.EditPolicyBean root1 = null;
          // findAttribute searches page, request, session and application scope in that order, so
          // an EditTabsBeanRoot attribute in page or request scope would be found before the
          // session copy. A null result fails with a NullPointerException at the first use of
          // root1, which the catch block then handles.
          root1 = (com.ixdaria.cbs.obs.policy.EditPolicyBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          // Starts a jQuery DOM-ready handler; the alert and the button hiding below run when the
          // document is ready, not while it is being parsed.
          out.write("\r\n\t$(function() {\r\n\t\t");
          // logic:notEqual reads errorMessage from the attribute EditPolicyBean, not from the
          // session copy, and runs its body only when that property differs from the value set on
          // the tag.
          org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_005fnotEqual_005f0 = (org.apache.struts.taglib.logic.NotEqualTag) _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.logic.NotEqualTag.class);
          _jspx_th_logic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
          _jspx_th_logic_005fnotEqual_005f0.setName("EditPolicyBean");
          _jspx_th_logic_005fnotEqual_005f0.setProperty("errorMessage");
          _jspx_th_logic_005fnotEqual_005f0.setValue("");
          int _jspx_eval_logic_005fnotEqual_005f0 = _jspx_th_logic_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_logic_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\talert(\"");
              // The error text passes through StringUtil.escapeUnicode before it is placed between
              // the double quotes of the alert call, so the browser shows it once on load.
              out.print( StringUtil.escapeUnicode(root1.getErrorMessage()));
              out.write("\");\r\n\t\t");
              // The body is written once unless doAfterBody asks for EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_logic_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // As with bean:define, SKIP_PAGE aborts the page and leaves this handler out of its
          // pool.
          if (_jspx_th_logic_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
          out.write("\r\n\t\t");
          // RightBtn0 is always hidden at DOM ready; only cusFinishCallback shows it again, so the
          // button stays hidden on a page whose tabs never report loading.
          out.write("\r\n\t\t$('input[name=\"RightBtn0\"]').hide();\r\n\t});\r\n\t");
          // Each call of window.cusFinishCallback adds one to a counter kept on this and then
          // compares the bare name noOfLoadedTab with the tab count. The two refer to the same
          // value only when the callback runs with window as this. The counter starts at 1 on the
          // first call.
          out.write("\r\n\tvar allTabsLoaded = false;\r\n\twindow.cusFinishCallback = function() {\r\n\t\tif (this.noOfLoadedTab) {\r\n\t\t\tthis.noOfLoadedTab++;\r\n\t\t} else {\r\n\t\t\tthis.noOfLoadedTab = 1;\r\n\t\t}\r\n\t\tif (noOfLoadedTab >= ");
          // The tab count is fixed when the page is rendered. With getTabs() returning 3 tabs, the
          // third callback brings the counter to 3, 3 >= 3 holds, allTabsLoaded becomes true and
          // RightBtn0 is shown. A null array from getTabs() fails on the server at this line.
          out.print( root1.getTabs().length);
          out.write("){\r\n\t\t\tallTabsLoaded = true;\r\n\t\t\t$('input[name=\"RightBtn0\"]').show();\r\n\t\t}\r\n\t};\r\n\t");
          out.write("\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('	');
          // The body include runs before the layout divs, so its output precedes the popup
          // content.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          // The editor itself is written inside popup_content by one of the two logic:equal
          // helpers below.
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // Writes the editor inside an html:form when the session bean's useForm equals true. A
          // true result means a tag skipped the page, and rendering stops here.
          if (_jspx_meth_logic_005fequal_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          // Writes the editor without a form when useForm equals false. Both tests run on every
          // request, so a useForm that matches neither value leaves popup_content empty.
          if (_jspx_meth_logic_005fequal_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          // Closes popup_content and opens the second script, which holds the module-check data
          // and the button handlers.
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\t");
          // divIDs lists 40 section ids. Entry i pairs with divNames[i], and the pair drives the
          // preempted and default checks in validateEnabledAppliedModules; inserting into one
          // array without the other would shift every later label.
          out.write("\r\n\tvar divIDs = [\r\n\t\t\"Name\", \"LotusDomino\", \"LotusNotes\" , \"MSSysBkp\" , \"MSSysStateBkp\",\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\"MySQL\" , \"MariaDB\" , \"Oracle\" , \"PostgreSQL\", \"Tibero\" , \"VMWare\" , \"ShadowProtect\" , \"WinUserAuth\",\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\"SourceShortcut\" , \"Filter\" , \"Advanced\",\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\"BackupSchedule\",\"Cdp\",\"Destination\",\"Immutable\",\r\n\t\t\"InFileDelta\",\"RetentionPolicy\",\"Command\" , \"Reminder\" , \"BandwidthControl\" , \"AllowedIP\",\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\"TempDir\",\"FollowLink\",\"NtfsVmSettings\",\"VolumeShadowCopy\",\"FilePermissions\",\"ArchivedLogDeletion\",\"OpenDirect\",\"GranularRestore\",\"Compressions\",\"Encryption\",\r\n\t\t");
          out.write("\r\n\t\t\"Deduplication\",\r\n\t\t");
          out.write("\r\n\t\t\"RecycleBin\",\r\n\t\t");
          out.write("\r\n\t\t\"RestoreDrill\",\r\n\t\t");
          // divNames is built as 40 single-quoted literals, in the same order as divIDs.
          out.write("\r\n\t\t\"FileViewer\"\r\n\t];\r\n\r\n\tvar divNames = [\r\n\t\t");
          out.write("\r\n\t\t'");
          // Each helper call sits between an opening and a closing quote written around it, so the
          // message text becomes one element of the array. Message helper 0 fills index 0, paired
          // with "Name".
          if (_jspx_meth_javascript_005fmessage_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          // Helpers 0 to 5 fill indexes 0 to 5; MySQLServer lands at index 5, paired with "MySQL".
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 6 and 7 fill indexes 6 and 7, paired with "MariaDB" and "Oracle".
          if (_jspx_meth_javascript_005fmessage_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helper 8 fills index 8, paired with "PostgreSQL".
          if (_jspx_meth_javascript_005fmessage_005f8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 9 to 12 fill indexes 9 to 12, matching "Tibero", "VMWare", "ShadowProtect" and
          // "WinUserAuth".
          if (_jspx_meth_javascript_005fmessage_005f9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 13 to 15 fill indexes 13 to 15, matching the three source-related ids.
          if (_jspx_meth_javascript_005fmessage_005f13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f14((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f15((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 16 to 18 fill indexes 16 to 18, matching "BackupSchedule", "Cdp" and
          // "Destination".
          if (_jspx_meth_javascript_005fmessage_005f16((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f17((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f18((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 19 to 24 fill indexes 19 to 24, from "Immutable" through "BandwidthControl".
          if (_jspx_meth_javascript_005fmessage_005f19((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f20((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f21((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f22((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f23((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f24((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helper 25 fills index 25, paired with "AllowedIP".
          if (_jspx_meth_javascript_005fmessage_005f25((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Helpers 26 and 27 fill indexes 26 and 27, paired with "TempDir" and "FollowLink".
          if (_jspx_meth_javascript_005fmessage_005f26((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f27((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          // Index 28, paired with "NtfsVmSettings", comes from MessageHelper with the request
          // locale rather than from a message tag. As a result, helpers 28 to 34 fill indexes 29
          // to 35: helper 28 labels "VolumeShadowCopy" at 29 and helper 34 labels "Encryption" at
          // 35.
          out.print( MessageHelper.getMessage("VIRTUAL_MACHINE_NTFS_BACKUP_OPTIONS", WebResources.getRequestLocale(request), false, false, true));
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f28((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f29((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f30((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f31((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f32((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f33((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t'");
          if (_jspx_meth_javascript_005fmessage_005f34((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Index 36, paired with "Deduplication", is looked up directly in the request locale.
          out.print( MessageHelper.getMessage("DEDUPLICATION", WebResources.getRequestLocale(request), false, false, true));
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Index 37, paired with "RecycleBin".
          out.print( MessageHelper.getMessage("RECYCLE_BIN", WebResources.getRequestLocale(request), false, false, true));
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Index 38, paired with "RestoreDrill".
          out.print( MessageHelper.getMessage("RESTORE_DRILL", WebResources.getRequestLocale(request), false, false, true));
          out.write("',\r\n\t\t");
          out.write("\r\n\t\t'");
          // Index 39 is the last element, paired with "FileViewer"; no comma is written after it,
          // and the array is closed next.
          out.print( MessageHelper.getMessage("FILE_VIEWER_ON_BACKUP_SERVER", WebResources.getRequestLocale(request), false, false, true));
          out.write("'\r\n\t\t");
          // validateEnabledAppliedModules walks every divIDs index, which is why the two arrays
          // must stay the same length and order.
          out.write("\r\n\t];\r\n\r\n\tfunction validateEnabledAppliedModules() {\r\n\t\t");
          out.write("\r\n\t\tvar sPreempted = '");
          // sPreempted names the preempted-values section in the error text, taken from helper 35.
          if (_jspx_meth_javascript_005fmessage_005f35((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("';\r\n\t\tvar sDefault = '");
          // sDefault names the default-values section, taken from helper 36.
          if (_jspx_meth_javascript_005fmessage_005f36((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          out.write("';\r\n\t\tvar errMsgBody = '");
          // errMsgBody is the leading text of the alert, taken from helper 37.
          if (_jspx_meth_javascript_005fmessage_005f37((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_html_005fhtml_005f0, _jspx_page_context))
            return;
          // The loop length comes from divIDs, so a shorter divNames would add undefined to a
          // message.
          out.write("';\r\n\t\tvar arrayLength = divIDs.length;\r\n\r\n\t\tfor (var i = 0 ; i < arrayLength; i++) {\r\n\t\t\t");
          // A section counts only when its jQuery css display value is exactly block; hidden
          // sections are skipped.
          out.write("\r\n\t\t\tif ($('#' + \"preempted\" + divIDs[i]).css('display') == \"block\") {\r\n\t\t\t\t");
          // A visible section without any tbody fails the check. For i = 0, a visible
          // #preemptedName with no tbody alerts errMsgBody + ": [" + sPreempted + "] > " +
          // divNames[0] and returns false at once, so later sections are not checked.
          out.write("\r\n\t\t\t\tif ( $('#' + \"preempted\" + divIDs[i]).find(\"tbody\").length == 0) {\r\n\t\t\t\t\talert(errMsgBody + \": [\" + sPreempted + \"] > \" + divNames[i]);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif ($('#' + \"default\" + divIDs[i]).css('display') == \"block\") {\r\n\t\t\t\tif ( $('#' + \"default\" + divIDs[i]).find(\"tbody\").length == 0) {\r\n\t\t\t\t\talert(errMsgBody + \": [\" + sDefault + \"] > \" + divNames[i]);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
          out.write("\r\n\r\n\tfunction ");
          // Function names are the RightBtn request attribute followed by 0, 1 and 2. When the
          // attribute is absent, JspWriter prints "null", so the handlers become null0, null1 and
          // null2.
          out.print( request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // Clicks before every tab has called cusFinishCallback return nothing and send no
          // request.
          out.write("\r\n\t\tif (!allTabsLoaded) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          // validateMobileSettings is called only when it is defined. Its result is negated, so
          // bValidateMobileSettings being true means that check failed.
          out.write("\r\n\t\tvar bValidateMobileSettings = false;\r\n\t\tif (typeof validateMobileSettings !== 'undefined') {\r\n\t\t\tbValidateMobileSettings = !validateMobileSettings();\r\n\t\t}\r\n\t\t");
          // The validators run left to right and stop at the first failure;
          // validateEnabledAppliedModules runs last, only after every other check has passed.
          out.write("\r\n\t\tif (!validateGeneral() || !validateUserSettings() || !validateBackupSetSettings() || !validateGuiSettings() || bValidateMobileSettings || !validateEnabledAppliedModules()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          // Submits the button's form through ajax with the button name, a fixed literal as the
          // third argument, null and true.
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          // The second handler posts the form through ajax right away, with no tab-load gate and
          // no validation.
          out.print( request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          // The third handler opens help through openHelpWindowWithPost, using getHelpPageId() for
          // the last argument.
          out.print( request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', getHelpPageId());\r\n\t\t");
          out.write("\r\n\t}\r\n\t</script>\r\n</body>\r\n");
          // The html tag's body, which is the whole page, repeats only if doAfterBody asks for
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // After the body, SKIP_PAGE still ends the request before the root handler is returned to
      // its pool.
      if (_jspx_th_html_005fhtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only on a normal end.
      _005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is dropped without handling, because it signals an intended early end of
      // the page rather than a failure.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered part is flushed so the client gets a
        // consistent prefix; otherwise the partial page is cleared. An IOException from either
        // step is ignored, so the original Throwable is still handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context was created without an error-page URL. If the page context is still
        // null because getPageContext failed, the Throwable is wrapped in a ServletException
        // instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns for SKIP_PAGE, giving the page context
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the form-wrapped editor when the EditTabsBeanRoot bean's useForm property equals true.
   * It returns true when either this tag or the nested form tag reports SKIP_PAGE; in both cases
   * this handler is not returned to its pool.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.logic.EqualTag) _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // The nested form helper gets this logic:equal tag as its parent; its true result is
        // passed straight up.
        if (_jspx_meth_html_005fform_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Reached only after a normal end; returning false lets _jspService keep writing.
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Wraps the editor include in an html:form whose action is /obs/policy/EditPolicy, with the
   * enclosing logic:equal tag as parent. It returns true only on SKIP_PAGE, leaving the handler
   * out of its pool.
   */
  private boolean _jspx_meth_html_005fform_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_005fform_005f0 = (org.apache.struts.taglib.html.FormTag) _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
    _jspx_th_html_005fform_005f0.setAction("/obs/policy/EditPolicy");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        // The include is written inside the form body with flush false, so the editor's fields
        // belong to this form.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_005fform_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }

  /**
   * Writes the editor include without any form when useForm equals false. It shares the
   * logic:equal pool with the true-case helper, which has already returned its handler by the time
   * this one borrows.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.logic.EqualTag) _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // Same include and flush setting as in the form case, but with no enclosing form element.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }

  /**
   * Writes the label for key jsp.obs.policy.values.general.Name into divNames[0], paired with the
   * "Name" section. Like every message helper, it borrows a handler from the body-less message
   * pool, parents it to the html tag, returns true on SKIP_PAGE without giving the handler back,
   * and otherwise reuses it and returns false.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.policy.values.general.Name");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    // Only SKIP_PAGE aborts; any other end result is treated as success.
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the shared pool here, before the next helper borrows from it.
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Label for divNames[1], paired with "LotusDomino"; it follows the same borrow, end and reuse
   * steps as helper 0.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.obs.policy.values.general.LotusDomino");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  /**
   * Label for divNames[2], paired with "LotusNotes".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f2.setKey("jsp.obs.policy.values.general.LotusNotes");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  /**
   * Label for divNames[3], paired with "MSSysBkp". The key says WindowsSystemBackup, and only the
   * position links it to that id.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.obs.policy.values.general.WindowsSystemBackup");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  /**
   * Label for divNames[4], paired with "MSSysStateBkp"; as with index 3, the key name and the id
   * differ.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f4.setKey("jsp.obs.policy.values.general.WindowsSystemStateBackup");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  /**
   * Label for divNames[5], paired with "MySQL". It is the last of the first group written before a
   * block break in the array.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f5.setKey("jsp.obs.policy.values.general.MySQLServer");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  /**
   * Label for divNames[6], paired with "MariaDB".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f6.setKey("jsp.obs.policy.values.general.MariaDBServer");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  /**
   * Label for divNames[7], paired with "Oracle".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f7.setKey("jsp.obs.policy.values.general.OracleDatabaseServer");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }

  /**
   * Label for divNames[8], paired with "PostgreSQL".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f8.setKey("jsp.obs.policy.values.general.PostgreSQLDatabaseServer");
    int _jspx_eval_javascript_005fmessage_005f8 = _jspx_th_javascript_005fmessage_005f8.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f8);
    return false;
  }

  /**
   * Label for divNames[9], paired with "Tibero".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f9 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f9.setKey("jsp.obs.policy.values.general.TiberoDatabaseServer");
    int _jspx_eval_javascript_005fmessage_005f9 = _jspx_th_javascript_005fmessage_005f9.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f9);
    return false;
  }

  /**
   * Label for divNames[10], paired with "VMWare".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f10 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f10.setKey("jsp.obs.policy.values.general.VmwareHost");
    int _jspx_eval_javascript_005fmessage_005f10 = _jspx_th_javascript_005fmessage_005f10.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f10);
    return false;
  }

  /**
   * Label for divNames[11], paired with "ShadowProtect".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f11 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f11.setKey("jsp.obs.policy.values.general.ShadowProtect");
    int _jspx_eval_javascript_005fmessage_005f11 = _jspx_th_javascript_005fmessage_005f11.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f11);
    return false;
  }

  /**
   * Label for divNames[12], paired with "WinUserAuth", which closes the group of ids starting at
   * "MySQL".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f12 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f12.setKey("jsp.obs.policy.values.general.WindowsUserAuthentication");
    int _jspx_eval_javascript_005fmessage_005f12 = _jspx_th_javascript_005fmessage_005f12.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f12);
    return false;
  }

  /**
   * Label for divNames[13], paired with "SourceShortcut"; it is the first of three keys under
   * jsp.obs.policy.values.source.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f13 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f13.setKey("jsp.obs.policy.values.source.Shortcut");
    int _jspx_eval_javascript_005fmessage_005f13 = _jspx_th_javascript_005fmessage_005f13.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f13);
    return false;
  }

  /**
   * Label for divNames[14], paired with "Filter".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f14 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f14.setKey("jsp.obs.policy.values.source.Filter");
    int _jspx_eval_javascript_005fmessage_005f14 = _jspx_th_javascript_005fmessage_005f14.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f14);
    return false;
  }

  /**
   * Label for divNames[15], paired with "Advanced".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f15 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f15.setKey("jsp.obs.policy.values.source.Advanced");
    int _jspx_eval_javascript_005fmessage_005f15 = _jspx_th_javascript_005fmessage_005f15.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f15);
    return false;
  }

  /**
   * Label for divNames[16], paired with "BackupSchedule". Its key is under GLOBAL rather than
   * jsp.obs.policy, but it goes through the same message tag.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f16 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f16.setKey("GLOBAL.BackupSet.Schedule");
    int _jspx_eval_javascript_005fmessage_005f16 = _jspx_th_javascript_005fmessage_005f16.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f16);
    return false;
  }

  /**
   * Label for divNames[17], paired with "Cdp".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f17 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f17.setKey("jsp.obs.policy.values.CDP");
    int _jspx_eval_javascript_005fmessage_005f17 = _jspx_th_javascript_005fmessage_005f17.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f17);
    return false;
  }

  /**
   * Label for divNames[18], paired with "Destination".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f18 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f18.setKey("jsp.obs.policy.values.Destination");
    int _jspx_eval_javascript_005fmessage_005f18 = _jspx_th_javascript_005fmessage_005f18.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f18);
    return false;
  }

  /**
   * Label for divNames[19], paired with "Immutable".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f19 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f19.setKey("jsp.obs.policy.values.Immutable");
    int _jspx_eval_javascript_005fmessage_005f19 = _jspx_th_javascript_005fmessage_005f19.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f19);
    return false;
  }

  /**
   * Label for divNames[20], paired with "InFileDelta".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f20 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f20.setKey("jsp.obs.policy.values.InFileDelta");
    int _jspx_eval_javascript_005fmessage_005f20 = _jspx_th_javascript_005fmessage_005f20.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f20);
    return false;
  }

  /**
   * Label for divNames[21], paired with "RetentionPolicy".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f21 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f21.setKey("jsp.obs.policy.values.RetentionPolicy");
    int _jspx_eval_javascript_005fmessage_005f21 = _jspx_th_javascript_005fmessage_005f21.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f21);
    return false;
  }

  /**
   * Label for divNames[22], paired with "Command". The key says CommandLineTool; only the position
   * ties the two together.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f22 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f22.setKey("jsp.obs.policy.values.CommandLineTool");
    int _jspx_eval_javascript_005fmessage_005f22 = _jspx_th_javascript_005fmessage_005f22.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f22);
    return false;
  }

  /**
   * Label for divNames[23], paired with "Reminder".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f23 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f23.setKey("jsp.obs.policy.values.Reminder");
    int _jspx_eval_javascript_005fmessage_005f23 = _jspx_th_javascript_005fmessage_005f23.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f23);
    return false;
  }

  /**
   * Label for divNames[24], paired with "BandwidthControl".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f24 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f24.setKey("jsp.obs.policy.values.BandwidthControl");
    int _jspx_eval_javascript_005fmessage_005f24 = _jspx_th_javascript_005fmessage_005f24.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f24);
    return false;
  }

  /**
   * Label for divNames[25], paired with "AllowedIP". Its key is under
   * jsp.obs.access.user.backupSets rather than the policy key family.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f25 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.AllowedIP");
    int _jspx_eval_javascript_005fmessage_005f25 = _jspx_th_javascript_005fmessage_005f25.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f25);
    return false;
  }

  /**
   * Label for divNames[26], paired with "TempDir".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f26 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f26.setKey("jsp.obs.policy.values.others.TempDir");
    int _jspx_eval_javascript_005fmessage_005f26 = _jspx_th_javascript_005fmessage_005f26.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f26);
    return false;
  }

  /**
   * Label for divNames[27], paired with "FollowLink". It is the last helper whose number equals
   * its array index, because index 28 comes from MessageHelper.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f27 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f27.setKey("jsp.obs.policy.values.others.FollowLink");
    int _jspx_eval_javascript_005fmessage_005f27 = _jspx_th_javascript_005fmessage_005f27.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f27);
    return false;
  }

  /**
   * Label for divNames[29], paired with "VolumeShadowCopy". The helper number is one less than the
   * index because of the MessageHelper entry at 28.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f28 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f28.setKey("jsp.obs.policy.values.others.VolumeShadowCopy");
    int _jspx_eval_javascript_005fmessage_005f28 = _jspx_th_javascript_005fmessage_005f28.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f28);
    return false;
  }

  /**
   * Label for divNames[30], paired with "FilePermissions".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f29 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f29.setKey("jsp.obs.policy.values.others.FilePermissions");
    int _jspx_eval_javascript_005fmessage_005f29 = _jspx_th_javascript_005fmessage_005f29.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f29);
    return false;
  }

  /**
   * Label for divNames[31], paired with "ArchivedLogDeletion".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f30 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f30.setKey("jsp.obs.policy.values.others.ArchivedLogDeletion");
    int _jspx_eval_javascript_005fmessage_005f30 = _jspx_th_javascript_005fmessage_005f30.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f30);
    return false;
  }

  /**
   * Label for divNames[32], paired with "OpenDirect"; the key is under GLOBAL.Software.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f31 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f31.setKey("GLOBAL.Software.OpenDirect");
    int _jspx_eval_javascript_005fmessage_005f31 = _jspx_th_javascript_005fmessage_005f31.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f31);
    return false;
  }

  /**
   * Label for divNames[33], paired with "GranularRestore"; the key is also under GLOBAL.Software.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f32 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f32.setKey("GLOBAL.Software.GranularRestore");
    int _jspx_eval_javascript_005fmessage_005f32 = _jspx_th_javascript_005fmessage_005f32.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f32);
    return false;
  }

  /**
   * Label for divNames[34], paired with "Compressions".
   */
  private boolean _jspx_meth_javascript_005fmessage_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f33 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f33.setKey("jsp.obs.policy.values.others.Compressions");
    int _jspx_eval_javascript_005fmessage_005f33 = _jspx_th_javascript_005fmessage_005f33.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f33);
    return false;
  }

  /**
   * Label for divNames[35], paired with "Encryption". It is the last label that comes from a
   * message tag; indexes 36 to 39 come from MessageHelper.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f34 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f34.setKey("jsp.obs.policy.values.others.Encryption");
    int _jspx_eval_javascript_005fmessage_005f34 = _jspx_th_javascript_005fmessage_005f34.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f34);
    return false;
  }

  /**
   * Supplies sPreempted inside validateEnabledAppliedModules, written between single quotes. It
   * appears between brackets in the alert raised for a visible preempted section that has no
   * tbody.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f35 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f35.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f35.setKey("jsp.obs.policy.PreemptedValues");
    int _jspx_eval_javascript_005fmessage_005f35 = _jspx_th_javascript_005fmessage_005f35.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f35);
    return false;
  }

  /**
   * Supplies sDefault, the bracketed section name used when a visible default section has no
   * tbody.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f36(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f36 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f36.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f36.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f36.setKey("jsp.obs.policy.DefaultValues");
    int _jspx_eval_javascript_005fmessage_005f36 = _jspx_th_javascript_005fmessage_005f36.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f36);
    return false;
  }

  /**
   * Supplies errMsgBody, the text that opens every alert from validateEnabledAppliedModules,
   * followed by the section name and the module label from divNames.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f37 = (MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f37.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f37.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_javascript_005fmessage_005f37.setKey("jsp.js_variable.NoAppliedModule");
    int _jspx_eval_javascript_005fmessage_005f37 = _jspx_th_javascript_005fmessage_005f37.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f37);
    return false;
  }
}

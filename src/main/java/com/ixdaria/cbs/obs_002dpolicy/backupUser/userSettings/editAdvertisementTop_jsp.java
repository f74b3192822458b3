/*
 * Renders the upper part of an advertisement edit form as HTML, reading each field value through
 * Struts nested tags from the bean found under the name EditAdvertisementBean. _jspService checks
 * the HTTP method and opens a page context. It then walks one root tag whose body writes an inline
 * script, labels taken from message keys, the name, time, type, URL, language and platform
 * controls, an optional preview of the last upload, and a file input. Each tag handler is borrowed
 * from a pool created in _jspInit and returned after doEndTag, and _jspDestroy releases the pools.
 * Most tags are written by small private helpers that return true only when the page must stop,
 * and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Renders the top of the advertisement edit form from EditAdvertisementBean: the name, time, type,
 * URL, language and platform fields, a preview of the last upload and the file chooser.
 * Client-side scripting toggles the URL block and checks the input.
 */
public final class editAdvertisementTop_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory serves the whole class and is fetched when the class is initialized. _jspService
   * uses it to obtain and release the page context, and _jsp_getExpressionFactory reads the
   * application context through it, so all three depend on this field being set before any request
   * arrives.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class imports of the page, kept so that they can be reported through
   * getPackageImports and getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // A LinkedHashSet keeps the names in the order they are added, so getPackageImports reports
    // them in that order. The 6 is only a starting capacity, and the set would grow past it if
    // more names were added.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The class-import set is built the same way with its own starting capacity. Its three entries
    // are exactly what getClassImports hands out.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement");
  }

  /**
   * There is one pool per combination of tag class and attribute set. For example, the select with
   * onchange, the disabled select and the plain select each use their own pool, so a pooled
   * handler is only reused with the same attributes set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;
  /**
   * Serves all three equal tests in _jspService: the two checks of mode against add and the type
   * check inside the upload block. Each handler taken with get is handed back with reuse before
   * the next test asks, so one pooled object can serve them in turn.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty;
  /**
   * Serves all seventeen message helpers. Each one sets only the key attribute, which is why they
   * can share a single pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
  /**
   * Used only by the hidden adID field written right after the heading.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody;
  /**
   * Shared by the name and url text fields. Both set property and size, so the same attribute set
   * applies even though the sizes differ, 50 for name and 80 for url.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody;
  /**
   * Used by the four selects that set only options, property and style id: time, URL protocol,
   * language and platform. The two type selects carry an extra attribute and so draw from their
   * own pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody;
  /**
   * Serves the three not-equal tests: mode against add, and two type tests against the GIF name.
   * One of the type tests adds the hidden style to #url and the other picks the no-preview branch.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty;
  /**
   * Holds only the editable type select, the single select that also sets onchange.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody;
  /**
   * Holds only the disabled type select written when mode is not add.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fdisabled_005fproperty_005fnobody;
  /**
   * Used by the single lastUploaded test that guards the preview and the upload details.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fgreaterThan_005fvalue_005fproperty;
  /**
   * Serves the six write helpers, which print adID twice, preview twice, and displayLastUploaded
   * and displaySize once each.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody;
  /**
   * Used only by the file input bound to fileContent.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ffile_005fstyleId_005fstyleClass_005fproperty_005fnobody;

  /**
   * The volatile fields are lazily created with double-checked locking. Without volatile, another
   * thread could see a partly built object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the same set object on every call, not a copy, so a caller that changed it would
   * change what every later caller sees.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like getPackageImports, this hands out the set built in the static block directly.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * false means an EL identifier that cannot be resolved evaluates quietly instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is built on first use from the servlet context and then reused by every request;
   * the lock is taken only while the field is still null.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig must already be set, so this works only after the servlet has been
          // initialized. The factory is then read from the application context tied to that
          // servlet's context and kept for later calls.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, once-only creation as the expression factory, keyed to this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Like the expression factory, this needs the servlet config, so it cannot be called
          // before initialization. Once set, the same manager is returned to every later caller.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Pools must exist before the first request, because _jspService calls get and reuse on them
   * without null checks.
   */
  public void _jspInit() {
    // getServletConfig is read again for each pool, and each call yields its own pool object. A
    // pool created here but never released in _jspDestroy would keep its idle handlers.
    _005fjspx_005ftagPool_005fnested_005froot_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fdisabled_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fgreaterThan_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ffile_005fstyleId_005fstyleClass_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. A pool added there needs a matching release here.
   */
  public void _jspDestroy() {
    // Each pool holds only handlers of its own tag class and attribute set, and no handler is
    // shared between pools, so the pools can be released in any order.
    _005fjspx_005ftagPool_005fnested_005froot_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fdisabled_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fgreaterThan_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ffile_005fstyleId_005fstyleClass_005fproperty_005fnobody.release();
  }

  /**
   * Renders the page for GET, POST and HEAD, and also for any method on an error dispatch.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped on an ERROR dispatch. An error page reached from a PUT or DELETE
    // request must still render instead of answering 405.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method is read once and compared with literals on the left. A null method therefore
      // does not throw: it fails every test and ends in the 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and no body. The page content is never rendered for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS is refused with 405 and the same Allow
      // list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        // This return comes before the try block, so no page context is created and there is
        // nothing for the finally block to release. sendError has already produced the whole
        // response.
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    final jakarta.servlet.http.HttpSession session;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out stays null until the page context supplies a writer. The catch block tests this to
    // decide whether there is any buffered output to flush or clear.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page-level writer even while out points at a body buffer pushed for the
    // root tag. Error handling relies on it to get back to the real response writer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Null until getPageContext returns. The catch block uses this to choose between
    // handlePageException and wrapping in ServletException, and the finally block passes it to
    // releasePageContext either way.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    // Everything from the content type to the last tag runs inside this try. Any Throwable,
    // including one thrown by a helper, goes through the same cleanup path.
    try {
      // The content type, including utf-8, is set before the page context and its writer exist, so
      // the writer encodes the output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The page joins the session (true), uses an 8192-character output buffer and auto-flushes
      // (true) when that buffer fills. No error page is configured (null).
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Saved before any tag runs, so this is always the writer the page context created and never
      // a pushed body buffer.
      _jspx_out = out;

      // These line breaks are written before the root tag starts. They go straight to the page
      // writer and are never part of the root tag's buffered body.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Every nested:* tag below resolves its property against the bean named
      // "EditAdvertisementBean". The root tag must enclose all of them, or their properties will
      // not resolve against that bean.
      final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // The page context is set first because the tag needs it during doStartTag to find the bean
      // and the writer.
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      // No enclosing tag: the root sits at the top of the tag tree. Every other tag in this page
      // has it as an ancestor, either directly or through one of the test tags.
      _jspx_th_nested_005froot_005f0.setParent(null);
      // The nested properties below are looked up on the object found under this name, so a
      // different name would make every field read from another object.
      _jspx_th_nested_005froot_005f0.setName("EditAdvertisementBean");
      // The returned value decides below whether the body is skipped, written straight through, or
      // written into a pushed body buffer.
      final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // When the root tag returns a body mode other than EVAL_BODY_INCLUDE, output goes into a
      // pushed body buffer. That buffer is popped at line 412, and out must be restored from
      // popBody so that later writes reach the page writer.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // EVAL_BODY_INCLUDE writes the body straight to the current writer. Any other value that
        // does not skip the body needs a fresh body buffer before the first write.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other value ends
        // the loop after one pass.
        do {
          // The script compares the select's value with Advertisement$Type.GIF.getName(), so the
          // option values in typeList must be those names. Only the GIF type shows the #url block,
          // and any other value hides it.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeAdType(value) {\r\n\tif (value == \"");
          // The GIF name is printed raw between the double quotes of the script literal, so it has
          // to be a plain string that needs no JavaScript escaping.
          out.print(Advertisement$Type.GIF.getName());
          // validateInput returns false at the first failed check, so the name is tested before
          // the file. Its final return true is written after the optional file check, which keeps
          // the function complete whether or not that check is emitted.
          out.write("\") {\r\n\t\t$('#url').show();\r\n\t} else {\r\n\t\t$('#url').hide();\r\n\t}\r\n}\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          // The empty-file check is written into validateInput only when mode is "add". In any
          // other mode the form can be submitted without choosing a new file.
          final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Attributes are set again on each use, because the pool may hand back a handler that
          // served an earlier request.
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          // Parenting to the root keeps the lookup of mode tied to the same bean as every other
          // field.
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("mode");
          _jspx_th_nested_005fequal_005f0.setValue("add");
          final int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          // The equal test never pushes a body buffer here. Its body text goes to whatever out
          // currently is, which may be the root tag's buffer.
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // '#fileContent' refers to the file input that _jspx_meth_nested_005ffile_005f0
              // renders with styleId "fileContent"; renaming either one breaks this check.
              out.write("\r\n\tif ($('#fileContent').val() == '') {\r\n\t\talert(EMPTY_FILE);\r\n\t\treturn false;\r\n\t}\r\n\t");
              final int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              // A single pass is the normal case. Only EVAL_BODY_AGAIN would write the empty-file
              // check into the script a second time.
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // If doEndTag returns SKIP_PAGE, the rest of the page is abandoned at once. The handler
          // is put back into its pool with reuse only on the normal path.
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // Returning the handler makes it available to the next equal test below, which asks the
          // same pool.
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
          // Closes validateInput and the script, then opens the two layout divs and the heading.
          // Both divs are closed by the last markup write of the root body.
          out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
          // Each helper returns true when its tag asked to skip the rest of the page. The caller
          // then returns immediately and writes nothing more.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t\t");
          // The hidden adID is emitted in every mode, unlike the editable type select, because
          // nothing around it tests mode.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // Each label helper is followed by a br, so its control sits on the next line. The time
          // controls come before the type controls.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // In "add" mode the type select is editable and calls changeAdType on change. Line 235
          // covers every other mode with a disabled select. The two conditions exclude each other,
          // so only one element with id "type" is ever written.
          final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // This handler may be the very object just returned by reuse above, so property and
          // value are set again before doStartTag.
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("mode");
          _jspx_th_nested_005fequal_005f1.setValue("add");
          final int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // The select's parent is the mode test, not the root. Its parent chain still reaches
              // the root tag.
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n\t\t");
          // In non-add modes the type cannot be changed here. Browsers do not submit disabled
          // controls, so no "type" value is posted from this select.
          final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          // A not-equal test with the same property and value as the equal test just above gives
          // the other half of the add and non-add split.
          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f0.setProperty("mode");
          _jspx_th_nested_005fnotEqual_005f0.setValue("add");
          final int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // The disabled select is parented to the not-equal test, in the same way that the
              // editable select sits under the equal test.
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
          // The url block starts hidden unless the saved type equals the GIF type name, so the
          // first render matches what changeAdType would do in the browser; both places must use
          // the same Advertisement$Type.GIF name.
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"url\"");
          final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f1.setProperty("type");
          // The value comes from Advertisement$Type.GIF instead of a literal, so this server test
          // and the script's comparison share one source for the name.
          _jspx_th_nested_005fnotEqual_005f1.setValue(Advertisement$Type.GIF.getName());
          // doStartTag compares the bean's type with the GIF name and skips the body when they are
          // equal, which leaves #url visible.
          final int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The leading space separates the attribute from id="url". The body is written at
              // most once, because doAfterBody ends the loop unless it returns EVAL_BODY_AGAIN.
              out.write(" style=\"display:none\"");
              final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
          // Closes the div's opening tag whether or not the style attribute was inserted.
          out.write(">\r\n\t\t\t");
          // The URL label, protocol select, separator and url text field all sit inside #url, so
          // they show and hide together.
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;\r\n\t\t\t");
          // The literal "://" sits between the protocol select and the url text field, so the url
          // field is expected to hold only the part after the scheme.
          out.print("://");
          out.write("&nbsp;\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // Closes #url. The language and platform controls after it stay visible for every type.
          out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          // The image line reads: image label, a space, then the bracketed size hint built from
          // the next messages and numbers.
          if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;");
          if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // image dimensions in pixels (width x height)
          out.print(830);
          // The x between the two numbers is literal markup and not a message key, unlike the
          // brackets around the hint.
          out.write("&nbsp;x&nbsp;");
          out.print(102);
          out.write("&nbsp;");
          // If the bracket keys held ( and ) and the pixel key held px, the line would read (830 x
          // 102 px) with non-breaking spaces. The pixel label and the closing bracket are written
          // with no space between them.
          if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // The thumbnail and upload details appear only when lastUploaded is greater than 0. The
          // tag compares the property against the string "0", so a missing or zero value shows
          // nothing here.
          final org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_005fgreaterThan_005f0 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _005fjspx_005ftagPool_005fnested_005fgreaterThan_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
          _jspx_th_nested_005fgreaterThan_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fgreaterThan_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fgreaterThan_005f0.setProperty("lastUploaded");
          // For example, a lastUploaded of 1 passes the test, and the thumbnail or no-preview box
          // plus the upload details render once.
          _jspx_th_nested_005fgreaterThan_005f0.setValue("0");
          final int _jspx_eval_nested_005fgreaterThan_005f0 = _jspx_th_nested_005fgreaterThan_005f0.doStartTag();
          if (_jspx_eval_nested_005fgreaterThan_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // The inner type test takes a handler from the same equal pool the mode tests used.
              // Those handlers were already returned, so none of them is still in use.
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
              // Parented to the greater-than test, so this type test is reached only when the
              // upload block renders.
              _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fgreaterThan_005f0);
              _jspx_th_nested_005fequal_005f2.setProperty("type");
              _jspx_th_nested_005fequal_005f2.setValue(Advertisement$Type.GIF.getName());
              // doStartTag skips this GIF branch unless the saved type equals the GIF name.
              final int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
              if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // For a GIF, adID is written both as the label's "for" and as the radio's id, so
                  // clicking the thumbnail checks that radio. The overlay label points at the
                  // "close" radio written at the end of the page.
                  out.write("\r\n\t\t<ul class=\"cbs-thumbnail_bg\">\r\n\t\t\t<li>\r\n\t\t    \t<label for=\"");
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("\"><div class=\"cbs-thumbnail\" align=\"center\"><span><img src=\"");
                  if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("\"/></span></div></label>\r\n\t\t\t\t<input type=\"radio\" id=\"");
                  if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("\" name=\"customImage\"/>\r\n\t\t\t\t<div class=\"cbs-overlay\"><label for=\"close\"><img src=\"");
                  if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  // Closes the list item and the list. Nothing else in the GIF branch follows.
                  out.write("\"/></label></div>\r\n\t\t    </li>\r\n\t\t</ul>\r\n\t\t");
                  final int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
              out.write("\r\n\t\t");
              // A type other than GIF gets the no-preview message instead of an image. This test
              // and the equal test above use the same property and value, so exactly one of the
              // two branches renders.
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
              // Same parent as the GIF test above, so the two branches are siblings inside the
              // upload block.
              _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fgreaterThan_005f0);
              _jspx_th_nested_005fnotEqual_005f2.setProperty("type");
              _jspx_th_nested_005fnotEqual_005f2.setValue(Advertisement$Type.GIF.getName());
              final int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The no-preview box has no label and no radio, so it takes no part in the
                  // overlay.
                  out.write("\r\n\t\t<div class=\"cbs-thumbnail_bg\">\r\n\t\t\t<div class=\"cbs-thumbnail\" align=\"center\">\r\n\t\t\t\t<span>");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
                    return;
                  out.write("</span>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
                  final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
              // Writes "(", the uploaded-at label, the upload time, ",", the size label, ":", the
              // size and ")". The separators come from message keys so that they follow the
              // resource bundle.
              out.write("\r\n\t\t&nbsp;\r\n\t\t<div class=\"cbs-imageText\">\r\n\t\t\t");
              // The opening bracket and the uploaded-at label are written back to back, with no
              // space between them.
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              out.write("&nbsp;");
              if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              // A literal comma and a non-breaking space separate the upload time from the size
              // label.
              out.write(",&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              out.write("&nbsp;");
              // The size value and the closing bracket are also written with no space between
              // them.
              if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fgreaterThan_005f0, _jspx_page_context))
                return;
              // Closes the details div. The two br tags belong to the conditional block, so the
              // gap above the file input appears only when an upload exists.
              out.write("\r\n\t\t</div>\r\n\t\t<br/><br/>\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_005fgreaterThan_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fgreaterThan_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fgreaterThan_005fvalue_005fproperty.reuse(_jspx_th_nested_005fgreaterThan_005f0);
          out.write("\r\n\t\t");
          // The file input is rendered in every mode, outside all tests. Only validateInput
          // decides whether it may be left empty.
          if (_jspx_meth_nested_005ffile_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // This radio shares the name "customImage" with the preview radio. Checking it through
          // the overlay label unchecks the preview, which is how the overlay closes without any
          // script.
          out.write("\r\n\t\t<input type=\"radio\" id=\"close\" name=\"customImage\"/>\r\n\t</div>\r\n</div>\r\n");
          // With a buffered body, everything written since startBufferedBody sits in the body
          // content. doAfterBody sees that content before the buffer is popped.
          final int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This must pair with the startBufferedBody call at line 167, under the same condition, or
        // the writer stack is left unbalanced.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs after out has been restored, so anything the root tag writes at its end
      // reaches the page writer.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only when the page finished without SKIP_PAGE.
      _005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException only stops rendering and is not reported as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at a body buffer pushed for the root tag. It is reset to the saved
        // page writer before that writer is flushed or cleared.
        out = _jspx_out;
        // If part of the response has already been committed, the buffered rest is flushed so the
        // client receives a complete prefix. If nothing has been committed yet, the buffer is
        // cleared so the error page starts clean. An IOException during this step is ignored so
        // that the original exception is still handled.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // When the page context could not be created, there is no handlePageException to use, so
        // the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context goes back to the
      // factory. A null context is passed when getPageContext failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the heading text for the form from the message resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The parent arrives typed as JspTag and is cast to Tag. Every caller passes one of the
    // classic tag handlers used in _jspService, so the cast holds.
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.Advertisement");
    // The start result is not used, because no body is evaluated between start and end. Only
    // doEndTag decides whether the page goes on.
    final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // true tells the caller to stop writing and return at once. The handler is then left out of
    // the pool.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    // false means the page continues, and the handler is already back in its pool for the next
    // message.
    return false;
  }

  /**
   * Emits adID as a hidden field so that the advertisement id is posted back with the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    final org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("adID");
    final int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the label above the name field. _jspService follows it with a br.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.advertisement.Name");
    final int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * The name text field is 50 characters wide. validateInput checks the field named "name" for
   * emptiness before submitting.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("name");
    // Size 50 is the visible width in characters, not a limit on how much may be typed.
    _jspx_th_nested_005ftext_005f0.setSize("50");
    final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the time label ahead of the time select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.userSettings.advertisement.Time");
    final int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * The time select takes its options from timeList, and its id "time" is available to scripts.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    // timeList supplies the options and time holds the selected value. They are separate bean
    // properties, so the saved time must be among the list's values to show as selected.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("timeList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("time");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("time");
    final int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Writes the type label. It is written once and sits above whichever of the two type selects the
   * mode picks.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.userSettings.advertisement.Type");
    final int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * The onchange handler passes the chosen value to changeAdType, which shows #url only for the
   * GIF type name.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("typeList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("type");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("type");
    // this.value is the value of the chosen option, so the script compares that value, not the
    // visible text, with the GIF name.
    _jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeAdType(this.value);");
    final int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Same id and options as the editable select, but with setDisabled(true), so the user sees the
   * saved type without being able to change it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fdisabled_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("typeList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("type");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("type");
    // The disabled select still shows the bean's current type as the selected option.
    _jspx_th_nested_002dpriv_005fselect_005f2.setDisabled(true);
    final int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fdisabled_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Writes the URL label. It lives inside #url and hides with it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.advertisement.URL");
    final int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Options come from urlProtocolList. The selected protocol is shown in front of the literal
   * "://" and the url field.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("urlProtocolList");
    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("urlProtocol");
    // The style id urlProtocol gives the select an element id, as each of the other selects here
    // has.
    _jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("urlProtocol");
    final int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * The url text field is 80 characters wide and sits inside the #url block that changeAdType
   * shows or hides.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f1.setProperty("url");
    // Size 80 is the visible width in characters. It sets no maximum length.
    _jspx_th_nested_005ftext_005f1.setSize("80");
    final int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Writes the language label for the select that follows it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.userSettings.advertisement.Language");
    final int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Options come from languageList, bound to the bean's language property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("languageList");
    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("language");
    _jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("language");
    final int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Writes the platform label for the select that follows it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.userSettings.advertisement.Platform");
    final int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Options come from platformList, bound to the bean's platform property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("platformList");
    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("platform");
    _jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("platform");
    final int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Writes the image label that opens the line holding the size hint.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.userSettings.advertisement.Image");
    final int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Opening bracket around the width x height hint; it pairs with the closing bracket at
   * _jspx_meth_bean_005fmessage_005f10.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("GLOBAL.Label.OpenRoundBracket");
    final int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the pixel unit label. _jspService places it right after the height, with one
   * non-breaking space before it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.config.sysUser.customFiles.Pixel");
    final int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the closing bracket of the size hint, directly after the pixel label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("GLOBAL.Label.CloseRoundBracket");
    final int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * adID is written unescaped into an attribute only in the sense that the write tag decides the
   * escaping. The same value must appear in _jspx_meth_nested_005fwrite_005f2 so that the label
   * and the radio match.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fwrite_005f0.setProperty("adID");
    final int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * The preview property becomes the img src of the small thumbnail;
   * _jspx_meth_nested_005fwrite_005f3 writes the same value for the enlarged overlay image.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fwrite_005f1.setProperty("preview");
    final int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Writes adID once more, this time as the id of the preview radio in the GIF branch.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fwrite_005f2.setProperty("adID");
    final int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Writes preview again, this time as the src of the enlarged image inside the overlay label.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fwrite_005f3.setProperty("preview");
    final int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  /**
   * Shown in place of a thumbnail when the saved type is not GIF.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedNotEqual_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedNotEqual_005f2);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.config.sysUser.customFiles.NoPreview");
    final int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the opening bracket of the upload details. It uses the same key as the size hint's
   * bracket but is parented to the lastUploaded test.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("GLOBAL.Label.OpenRoundBracket");
    final int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Writes the uploaded-at label, straight after the opening bracket.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.config.sysUser.customFiles.UploadedAt");
    final int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Prints displayLastUploaded, not the raw lastUploaded value that decides whether this block
   * appears.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_nested_005fwrite_005f4.setProperty("displayLastUploaded");
    final int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Writes the size label that follows the comma after the upload time.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.config.sysUser.customFiles.Size");
    final int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the colon between the size label and the size value. Like the brackets, it comes from a
   * message key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_bean_005fmessage_005f15.setKey("GLOBAL.Label.Colon");
    final int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Prints displaySize, the bean's display form of the uploaded file's size.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_nested_005fwrite_005f5.setProperty("displaySize");
    final int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Writes the closing bracket of the upload details, straight after the size value.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nestedGreaterThan_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nestedGreaterThan_005f0);
    _jspx_th_bean_005fmessage_005f16.setKey("GLOBAL.Label.CloseRoundBracket");
    final int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * The file input uses id "fileContent", the id validateInput reads in add mode, and the class
   * input_txt.
   */
  private boolean _jspx_meth_nested_005ffile_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:file
    final org.apache.struts.taglib.nested.html.NestedFileTag _jspx_th_nested_005ffile_005f0 = (org.apache.struts.taglib.nested.html.NestedFileTag) _005fjspx_005ftagPool_005fnested_005ffile_005fstyleId_005fstyleClass_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedFileTag.class);
    _jspx_th_nested_005ffile_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ffile_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ffile_005f0.setProperty("fileContent");
    // input_txt only sets the control's CSS class and plays no part in validation.
    _jspx_th_nested_005ffile_005f0.setStyleClass("input_txt");
    _jspx_th_nested_005ffile_005f0.setStyleId("fileContent");
    final int _jspx_eval_nested_005ffile_005f0 = _jspx_th_nested_005ffile_005f0.doStartTag();
    if (_jspx_th_nested_005ffile_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ffile_005fstyleId_005fstyleClass_005fproperty_005fnobody.reuse(_jspx_th_nested_005ffile_005f0);
    return false;
  }
}

/*
 * Renders the HTML popup page for editing a pooled backup destination, as a JSP page servlet. Each
 * request is filtered by HTTP method, gets a buffered page context, and receives head and body
 * includes. A request-scoped bean is then republished as "EditTabsBeanRoot" so the tags and
 * includes after it can read it. Its useForm property decides whether editTabs.jsp is wrapped in a
 * Struts form that posts to the EditPooledDestination action. A closing script wires button
 * functions and keyboard shortcuts. Tag handlers are borrowed from pools that _jspInit creates and
 * _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves all requests, so per-request data lives only in locals and the page context.
 * Only the lazily built fields and the pools are shared.
 */
public final class editPooledDestination_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that supplies the page context for each request and the application context
   * used for EL.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * The static block below fills this set and the class-import set once. LinkedHashSet keeps their
   * insertion order for the import getters.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);

  private static final Set<String> _jspx_imports_classes;

  /**
   * One pool per tag type and attribute set. Both logic:equal uses share the same pool because
   * they set the same attributes.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
  /**
   * Both lazily built fields are volatile so the double-checked locking in their getters publishes
   * fully built objects to other threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  static
  {
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * A first read without the lock skips synchronization once the field is set. The second check
   * inside synchronized(this) stops two threads that both saw null from each building a factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }

      }

    }

    return this._el_expressionfactory;
  }

  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }

    return this._jsp_instancemanager;
  }

  /**
   * The container calls this before any request, so every pool exists before _jspService borrows
   * from it.
   */
  public void _jspInit() {
    this._005fjspx_005ftagPool_005fhtml_005fhtml = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

  /**
   * Releases the handlers still held by each pool when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    this._005fjspx_005ftagPool_005fhtml_005fhtml.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.release();
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody.release();
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error page can render whatever method the
    // failed request used. OPTIONS gets only an Allow header and an empty body, and methods other
    // than GET, POST and HEAD get a 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

        return;
      }
    }

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // Set before the page context is built so the writer encodes as UTF-8. The arguments request
      // no error page, a session, an 8192-character buffer and autoflush.
      response.setContentType("text/html; charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // 13 and 10 are the carriage-return and line-feed characters. 9, used later, is a tab.
      out.write(13);
      out.write(10);

      // html:html is the outermost tag, so it has no parent. It is returned to its pool only after
      // doEndTag.
      HtmlTag htmlTag = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml.get(HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
       //  html:html
      int _jspx_eval_html_0 = htmlTag.doStartTag();
      // A doStartTag result of 0 (SKIP_BODY) omits the whole page body. The loop repeats the body
      // while doAfterBody returns 2 (EVAL_BODY_AGAIN).
      if (_jspx_eval_html_0 != 0) {
        do {
          out.write("\r\n<head>\r\n\t");

          // Includes with flush false write into the current buffered output, so a later exception
          // can still clear what they produced.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);

          out.write(13);
          out.write(10);
          out.write(9);

          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);

          out.write(13);
          out.write(10);
          out.write(9);

          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);

          out.write("\r\n</head>\r\n<body>\r\n\t");

          out.write(13);
          out.write(10);
          out.write(9);

          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);

          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");

          // bean:define reads the attribute "EditPooledDestinationBean" and stores it as
          // "EditTabsBeanRoot" in request scope. That lets both logic:equal tags and the included
          // editTabs.jsp find it under one name.
          DefineTag definetag_EditTabsBeanRoot = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.get(DefineTag.class);
          definetag_EditTabsBeanRoot.setPageContext(_jspx_page_context);
          definetag_EditTabsBeanRoot.setParent(htmlTag);
          definetag_EditTabsBeanRoot.setId("EditTabsBeanRoot");
          definetag_EditTabsBeanRoot.setName("EditPooledDestinationBean");
          definetag_EditTabsBeanRoot.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          definetag_EditTabsBeanRoot.setToScope("request");
          //  bean:define
          definetag_EditTabsBeanRoot.doStartTag();
          // 5 is SKIP_PAGE. Returning ends the response here, while the finally block still
          // releases the page context.
          if (definetag_EditTabsBeanRoot.doEndTag() == 5) {
            return;
          }

          this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.reuse(definetag_EditTabsBeanRoot);
          // findAttribute searches the page, request, session and application scopes in that
          // order. It finds the request-scope copy that bean:define just made.
          EditDestinationBean EditTabsBeanRoot = (EditDestinationBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");

          out.write("\r\n\t\t");
          // Each helper returns true when a nested tag asks to skip the rest of the page, and the
          // page then stops at once.
          if (_jspx_meth_logic_005fequal_005f0(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_logic_005fequal_005f1(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // The request attribute becomes the prefix of three script function names. For example,
          // "RightBtn" yields RightBtn0, RightBtn1 and RightBtn2. JspWriter.print writes "null"
          // when the attribute is absent.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t\ttest(document.forms[0], true, input);\r\n\t}\r\n\r\n\tfunction ");

          out.print(request.getAttribute("RightBtn"));

          out.write("1(input) {\r\n\t\t");

          out.write("\r\n\t\tajax(input.form, input.name, \"");

          out.print("[Error]");

          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");

          out.print(request.getAttribute("RightBtn"));

          out.write("2(input) {\r\n\t\t");

          out.write("\r\n\t\tvar sType = $('#destination').val();\r\n\t\topenHelpWindowWithPost('");

          // The help call passes the help class name, the selected value of the #destination
          // element, the fixed origin "fromUserBset" and the first help index, in that order.
          out.print(IHelpConstant.Bean.POOL_DESTINATION.getClassName());

          out.write("', sType, '");

          out.print("fromUserBset");

          out.write("', '");

          out.print(IHelpConstant.Bean.POOL_DESTINATION.getFirstIdx());

          out.write("');\r\n\t}\r\n\r\n\t");

          // The script focuses the first text input on load. Ctrl+S, key code 19, or Enter in a
          // text field clicks the visible input named RightBtn0.
          out.write("\r\n\t$(document).ready(function() {\r\n\t\t$('input[type=\"text\"]:eq(0)').focus();\r\n\t});\r\n\t$(document).on('keydown', function(event) {\r\n\t\tif ((event.ctrlKey && event.keyCode == 83) || event.keyCode == 19) { // Ctrl+S\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n\t\t\treturn false;\r\n\t\t}\r\n\t});\r\n\t$('input[type=\"text\"]').on('keydown', function(event) {\r\n\t\tif (event.keyCode == 13) { // Enter\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n\t\t}\r\n\t});\r\n\t</script>\r\n</body>\r\n");
        }
        while (htmlTag.doAfterBody() == 2);
      }
      //  html:html
      if (htmlTag.doEndTag() == 5) {
        // SKIP_PAGE from html:html ends rendering without returning the handler to its pool.
        return;
      }

      // The handler goes back to its pool only after a normal end tag.
      this._005fjspx_005ftagPool_005fhtml_005fhtml.reuse(htmlTag);
    }
    catch (Throwable t)
    {
      // SkipPageException ends a page early on purpose and needs no handling. For other errors, a
      // committed response is flushed, and an uncommitted one has its partial output cleared. An
      // IOException there is ignored so the original throwable is still reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else {
              out.clearBuffer();
            }
          }
          catch (IOException localIOException) {
          }
        // handlePageException forwards to an error page or rethrows. Before a page context exists,
        // the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Runs on every path, including the early returns for SKIP_PAGE, so each borrowed page
      // context is released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the logic:equal tag that is true when EditTabsBeanRoot.useForm equals "true", emitting
   * the form-wrapped edit tabs. It returns true only when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    // This depends on bean:define in _jspService having already stored EditTabsBeanRoot, so this
    // helper must run after that step.
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");

    //  logic:equal
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t\t\t");
        // A true result from the nested form is passed straight up, so the page stops without
        // finishing this tag.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
      }
      while (_jspx_th_logic_005fequal_005f0.doAfterBody() == 2);

    }

    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Renders the Struts html:form whose action points at EditPooledDestination. The included edit
   * tabs are placed inside the form so their fields are submitted with it.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/destination/EditPooledDestination");

    //  html:form
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do {
        out.write("\r\n\t\t\t\t");

        // The include writes inside the form body, between the opening and closing form markup
        // that FormTag emits.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);

        out.write("\r\n\t\t\t");
      }
      while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);

    }

    //  html:form
    if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }

  /**
   * Mirror of the "true" branch for useForm equal to "false". It includes the same edit tabs with
   * no enclosing form, and it returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    // Matching is done on the string value, so only the exact text "false" selects this branch.
    _jspx_th_logic_005fequal_005f1.setValue("false");

    //  logic:equal
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != 0) {
      do {
        out.write("\r\n\t\t\t");

        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);

        out.write("\r\n\t\t");
      }
      while (_jspx_th_logic_005fequal_005f1.doAfterBody() == 2);

    }

    if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fname_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }
}

/*
 * Renders an HTML popup page that shows edit tabs for a log entry. _jspService looks up the bean
 * named EditLogBean and stores it as the request attribute EditTabsBeanRoot. Two equal-tag helpers
 * then test its useForm property: "true" wraps the shared /atl/editTabs.jsp include in a Struts
 * form posting to /obs/access/user/report/EditLog, and "false" includes it without a form. Tag
 * handlers come from pools built in _jspInit and released in _jspDestroy. Any helper returning
 * true means a tag asked to skip the rest of the page, so _jspService returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.report;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editLog_jsp extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned unchanged by getDependants; nothing in this class assigns it, so it stays null here.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * One pool per tag and attribute combination; both useForm tests share the logic:equal pool
   * because they set the same attributes.
   */
  private TagHandlerPool _jspx_tagPool_html_html;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_scope_name_id;
  private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
  private TagHandlerPool _jspx_tagPool_html_form_action;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Must run before any request so the pools and the expression factory exist when _jspService and
   * the helpers call get on them.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_define_toScope_scope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases only the four tag pools; the expression factory and instance manager need no teardown
   * here.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_html_html.release();
    this._jspx_tagPool_bean_define_toScope_scope_name_id.release();
    this._jspx_tagPool_logic_equal_value_property_name.release();
    this._jspx_tagPool_html_form_action.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Joins the session, uses an 8192-character buffer and flushes automatically when it fills,
      // so output is not sent until 8192 characters accumulate or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html.get(HtmlTag.class);

      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // A doStartTag result of 0 (SKIP_BODY) skips the whole page body; any other value renders
      // it.
      if (_jspx_eval_html_html_0 != 0) {
        do {
          out.write(" \r\n<head> \r\n");

          // The false flag means the buffer is not flushed before the include, so an error later
          // can still clear earlier output.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);

          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);

          out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
          // The define tag copies the found bean into request scope under EditTabsBeanRoot, so
          // both equal tags and the included pages can read it by that name.
          DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_scope_name_id.get(DefineTag.class);

          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_0.setName("EditLogBean");
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          // A doEndTag result of 5 (SKIP_PAGE) stops the page; the handler is still returned to
          // its pool before returning.
          if (_jspx_th_bean_define_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_define_toScope_scope_name_id.reuse(_jspx_th_bean_define_0);
            return;
          }
          this._jspx_tagPool_bean_define_toScope_scope_name_id.reuse(_jspx_th_bean_define_0);
          Object bean = null;
          bean = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write(13);
          out.write(10);
          out.write(9);
          // Each helper returns true only when one of its tags asked to skip the page. With
          // useForm equal to neither "true" nor "false", neither helper writes the tabs include.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write(13);
          out.write(10);
          out.write(9);
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n</body>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");

          // Builds the script's function name from the RightBtn request attribute plus a trailing
          // 0; for example "close" yields close0. A missing attribute prints as "null", giving
          // null0.
          out.print(request.getAttribute("RightBtn"));

          out.write("0(input) {\r\n\tparent.location.href = parent.location.href.split('?')[0] ;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
          // A doAfterBody result of 2 (EVAL_BODY_AGAIN) repeats the body; any other value ends the
          // loop.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != 2) break; 
        }
        while (true);
      }
      if (_jspx_th_html_html_0.doEndTag() == 5) {
        this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
        return;
      }
      this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page quietly without error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Partial output is cleared if nothing has reached the client yet; once the response is
        // committed it can only be flushed. A failure while doing either is ignored so the
        // original exception still gets handled.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          } catch (IOException ioe) {
          }
        // With no page context yet, for example when getPageContext itself failed, the error is
        // wrapped and rethrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t); 
      }
    }
    finally { _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs when useForm equals "true": the body renders the form helper, and a true result from that
   * helper propagates so _jspService stops.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);

    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_html_0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t\t");
        // The form tag's parent is this equal tag, which lets the form handler find its enclosing
        // tag.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write(" \r\n\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2) break; 
      }
      while (true);
    }
    // Returns false on a normal end so the caller continues with the second useForm test.
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
      this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
      return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Writes the form element around the editTabs include; fields rendered by that include are
   * submitted to the action below.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_action.get(FormTag.class);

    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    _jspx_th_html_form_0.setAction("/obs/access/user/report/EditLog");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != 0) {
      do {
        out.write(" \r\n\t\t\t");

        // Shares the request and its attributes with the included page, including
        // EditTabsBeanRoot.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != 2) break; 
      }
      while (true);
    }
    // Returns true only for SKIP_PAGE; otherwise the handler goes back to its pool and the caller
    // keeps rendering.
    if (_jspx_th_html_form_0.doEndTag() == 5) {
      this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
      return true;
    }
    this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  /**
   * Mirrors the first equal helper but matches "false", rendering the same tabs include with no
   * enclosing form.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);

    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_html_0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != 0) {
      do {
        out.write("\r\n\t\t");

        // Without a form here, any inputs the include writes are not wrapped in this page's form.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != 2) break;
      }
      while (true);
    }
    // A SKIP_PAGE result makes _jspService return before the closing markup and script are
    // written.
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
      this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
      return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }
}

/*
 * Renders an HTML popup for editing a general policy-value setting, with or without an enclosing
 * form, followed by three script functions. _jspInit fills four tag-handler pools that every
 * request draws from. In each request, a bean-define step exposes "EditGeneralBean" under the name
 * "EditTabsBeanRoot", and two logic:equal blocks then test its "useForm" property. The first block
 * wraps the edit tabs in a form posting to the user-authentication action; the second includes
 * them without a form. Helper methods return true to end rendering early, and _jspDestroy releases
 * the pools.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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

public final class editWinUserAuth_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Single static factory; supplies the PageContext at the start of a request and takes it back in
   * the finally block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;
  /**
   * One pool per tag class, holding reusable handlers; valid only between _jspInit and
   * _jspDestroy.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * The service method dereferences these pools directly, so initialisation has to precede the
   * first request.
   */
  public void _jspInit()
  {
    this.htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * After this call the pools are emptied and no further request should be served.
   */
  public void _jspDestroy()
  {
    this.htmlTagPool.release();
    this.defineTagPool.release();
    this.equalTagPool.release();
    this.formTagPool.release();
  }

  /**
   * Renders head, bean definition, conditional tab blocks and script in that order; any SKIP_PAGE
   * (5) from a tag's doEndTag causes an immediate return, and the finally block still releases the
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      // Must come before the writer is obtained so the UTF-8 charset applies to everything
      // written.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, session required, 8192-byte buffer, autoflush enabled.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // A copy outside the try lets the catch block flush or clear the buffer.
      _jspx_out = out;
      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      // Top-level tag with a null parent; the nested define and equal handlers are given it as
      // parent.
      HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
      _jspx_th_html_005fhtml_005f0.setPageContext(pageContext);
      _jspx_th_html_005fhtml_005f0.setParent(null);

      int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
      // doStartTag returning 0 (SKIP_BODY) omits the whole body; doAfterBody returning 2
      // (EVAL_BODY_AGAIN) repeats it.
      if (_jspx_eval_html_005fhtml_005f0 != 0) {
        do {
          out.write(" \r\n<head> \r\n");

          // Included output stays in the buffer (flush=false), which keeps it clearable if a later
          // step throws.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);

          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write(13);
          out.write(10);

          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
          // Exposes the "EditGeneralBean" bean in request scope as "EditTabsBeanRoot", the name
          // both equal tags read, so it must precede them.
          DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this.defineTagPool.get(DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
          _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
          _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditGeneralBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          Object EditTabsBeanRoot = null;
          // SKIP_PAGE from the define tag ends the page after returning the handler to its pool.
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
            return;
          }
          this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);

          EditTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");
          out.write(13);
          out.write(10);
          out.write(9);
          // true signals SKIP_PAGE from a nested handler, so nothing after this point is written.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, pageContext)) return;
          out.write(13);
          out.write(10);
          out.write(9);
          // Paired with the block above: useForm "false" renders here, useForm "true" rendered
          // above.
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, pageContext)) {
            return;
          }
          out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");

          // Prefix for the three function names; with attribute "btn" they become btn0, btn1 and
          // btn2, and with no attribute the text "null" is printed instead.
          out.print(request.getAttribute("RightBtn"));
          // Function 0 returns early unless validateName() succeeds, then posts through ajax.
          out.write("0(input) {\r\n\tif (!validateName()) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          // Function 1 posts through ajax without the name check.
          out.write("1(input) {\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          // Function 2 opens the help window, passing the help id as its last argument.
          out.write("2(input) {\r\n\t");
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The help id is the enum constant's position, so inserting or moving constants before
          // it changes the value the popup sends.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_USER_AUTHENTICATION.ordinal());

          out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
        }while (_jspx_th_html_005fhtml_005f0.doAfterBody() == 2);
      }
      // SKIP_PAGE check for the outer html tag, mirroring the define-tag check.
      if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
        this.htmlTagPool.reuse(_jspx_th_html_005fhtml_005f0);
        return;
      }
      this.htmlTagPool.reuse(_jspx_th_html_005fhtml_005f0);
    }
    catch (Throwable t) {
      // A SkipPageException ends the page quietly with the output written so far.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // Already-committed output can only be flushed; uncommitted output is cleared so the
            // error page starts clean; failures of either step are ignored.
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException localIOException)
          {
          }
        // Without a page context the throwable is rethrown wrapped in a ServletException.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Executed on every exit path, including the early returns.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes its body only when EditTabsBeanRoot.useForm equals "true". Example: with useForm "true"
   * the form helper runs and this returns false, letting the page continue. It returns true only
   * if the form or this tag reports SKIP_PAGE.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this.equalTagPool.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t\t");
        // Returns straight away on the nested SKIP_PAGE, leaving this tag's doEndTag uncalled.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) return true;
        out.write(" \r\n\t");
      }
      while (_jspx_th_logic_005fequal_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }

  /**
   * Encloses the edit-tabs include in a Struts form; true is returned only on SKIP_PAGE from the
   * form's doEndTag.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    FormTag _jspx_th_html_005fform_005f0 = (FormTag)this.formTagPool.get(FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    // Form submissions go to the user-authentication edit action.
    _jspx_th_html_005fform_005f0.setAction("/obs/policy/values/general/EditWinUserAuth");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do {
        out.write("\r\n\t\t\t");

        // Placed inside the form body so the included tab fields are submitted with the form.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
      }
      while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
      this.formTagPool.reuse(_jspx_th_html_005fform_005f0);
      return true;
    }
    this.formTagPool.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }

  /**
   * Counterpart of the "true" block: when useForm equals "false" the tabs are included with no
   * form around them. A useForm value that is neither "true" nor "false" renders no tabs at all.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();

    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this.equalTagPool.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f1.setProperty("useForm");
    _jspx_th_logic_005fequal_005f1.setValue("false");
    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
    if (_jspx_eval_logic_005fequal_005f1 != 0) {
      do {
        out.write("\r\n\t\t");

        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write(13);
        out.write(10);
        out.write(9);
      }
      while (_jspx_th_logic_005fequal_005f1.doAfterBody() == 2);
    }
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f1);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }
}

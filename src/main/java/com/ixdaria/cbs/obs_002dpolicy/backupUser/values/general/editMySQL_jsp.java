/*
 * Serves an HTML popup for editing a general MySQL value, using the Jakarta JSP runtime and Struts
 * tags. The pools created in _jspInit are shared by _jspService and its three helpers, and
 * _jspDestroy releases them. Each request first exposes EditGeneralBean in request scope as
 * EditTabsBeanRoot. The useForm property of that bean then picks between editTabs.jsp inside a
 * form that posts to the EditMySQL action and the same include on its own. The page closes with
 * three script handlers named from the RightBtn request attribute, the last of which opens help
 * for the MySQL entry.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

@SuppressWarnings({"unchecked","rawtypes"})
public final class editMySQL_jsp extends HttpJspBase
  implements JspSourceDependent
{
  // One static factory for all instances; it hands out and takes back the page context of each
  // request.
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String,Long> _jspx_dependants;
  // Each pool hands out handlers for one tag and attribute combination; every get below is paired
  // with a reuse before the method leaves normally.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  // Called once before any request is served, because the service method and the helpers
  // dereference these pools without a null check.
  public void _jspInit()
  {
    this._jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_define_value_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  // Releases the handlers cached by all four pools when the page is unloaded.
  public void _jspDestroy()
  {
    this._jspx_tagPool_html_html.release();
    this._jspx_tagPool_bean_define_value_toScope_name_id.release();
    this._jspx_tagPool_logic_equal_value_property_name.release();
    this._jspx_tagPool_html_form_action.release();
  }

  // Writes the page top to bottom. A SKIP_PAGE reported by any tag, including those in the helper
  // methods, ends the method early and leaves the remaining output unwritten.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    jakarta.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {
      // The charset has to be set before the writer exists, so it is set before getPageContext.
      response.setContentType("text/html; charset=utf-8");
      // Uses no error page URL, requires a session, and has an 8192-byte autoflushing buffer;
      // uncommitted output in this buffer can still be discarded on error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      // The outer html:html handler; it is the parent passed to bean:define and to both
      // logic:equal helpers.
      HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html.get(HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // 0 is SKIP_BODY; any other start result writes the body, repeating only while doAfterBody
      // asks for it.
      if (_jspx_eval_html_html_0 != 0) {
        do {
          out.write(" \r\n<head> \r\n");
          // The includes are written in place into the same writer, without flushing what is
          // already buffered.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          // CR and LF, written as character codes.
          out.write(13);
          out.write(10);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write(13);
          out.write(10);
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
          // Copies the bean under the new id before the logic:equal checks run, because they find
          // it only as EditTabsBeanRoot.
          DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_value_toScope_name_id.get(DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_0.setName("EditGeneralBean");
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          // A result of 5 (SKIP_PAGE) ends the request here, after the handler is given back to
          // its pool.
          if (_jspx_th_bean_define_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_define_value_toScope_name_id.reuse(_jspx_th_bean_define_0); return;
          }
          this._jspx_tagPool_bean_define_value_toScope_name_id.reuse(_jspx_th_bean_define_0);

          Object EditTabsBeanRoot = null;
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write(13);
          out.write(10);
          out.write(9);
          // Exactly one of the two checks writes output when useForm is "true" or "false". For
          // example, "false" skips this one and lets the next include editTabs.jsp without a form;
          // any other value writes neither.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write(13);
          out.write(10);
          out.write(9);
          // Returning true means the page is being skipped, so the closing markup and script below
          // are not written.
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");

          // Each function name is this attribute followed by a digit; with RightBtn "btn", the
          // names are btn0, btn1 and btn2, and an absent attribute prints "null" as the prefix.
          out.print(request.getAttribute("RightBtn"));
          // Only handler 0 checks validateName() before posting the form; handler 1 posts
          // directly.
          out.write("0(input) {\r\n\tif (!validateName()) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t");
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t");
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The number printed is this constant's position in IHelpConstant$Mapping and is passed
          // as the last argument of openHelpWindowWithPost.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_MYSQL.ordinal());
          out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
          // Only 2 (EVAL_BODY_AGAIN) writes the body again; any other value leaves the loop.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != 2)
          {
            break;
          }
        }
        while (true);
      }
      // SKIP_PAGE at the end tag also returns early, after the handler goes back to the pool.
      if (_jspx_th_html_html_0.doEndTag() == 5) {
        this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0); return;
      }
      this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    }
    catch (Throwable t)
    {
      // SkipPageException is the normal way to stop a page and is not reported; other throwables
      // are.
      if (!((t instanceof SkipPageException))) {
        out = _jspx_out;
        // Committed output has already reached the client and is flushed; uncommitted output is
        // cleared so the error output does not follow half a page. IOExceptions from this step are
        // dropped so that handling continues with the original throwable.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try {
            if (response.isCommitted()) {
              out.flush();
            }
            else
              out.clearBuffer();
          } catch (java.io.IOException e) {
          }
        }
        // If the page context was never obtained, the throwable is rethrown wrapped in a
        // ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally
    {
      // Runs on every exit path, including early returns, so the page context is always handed
      // back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Writes the form branch when useForm equals "true". It returns true when a nested tag reported
  // SKIP_PAGE so that _jspService can stop; otherwise it returns false.
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    EqualTag _jspx_th_logic_equal_0 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent((Tag)_jspx_th_html_html_0);
    _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_0.setProperty("useForm");
    // Compared as text, so a property value of "TRUE" or "1" does not match.
    _jspx_th_logic_equal_0.setValue("true");
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    if (_jspx_eval_logic_equal_0 != 0) {
      do {
        out.write("\r\n\t\t");
        // The form helper's true result is passed up unchanged to end the page.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_equal_0, _jspx_page_context))
          return true;
        out.write(" \r\n\t");
        int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != 2)
        {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_logic_equal_0.doEndTag() == 5) {
      this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0); return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
    return false;
  }

  // Wraps editTabs.jsp in an html:form that posts to the EditMySQL path. It returns true only when
  // the form's end tag reports SKIP_PAGE.
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_action.get(FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((Tag)_jspx_th_logic_equal_0);

    // The only place this page sets a form action; the no-form branch has none.
    _jspx_th_html_form_0.setAction("/obs/policy/values/general/EditMySQL");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != 0) {
      do {
        out.write(" \r\n\t\t\t");
        // Written inside the form body so the tab fields belong to this form.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != 2)
        {
          break;
        }
      }
      while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == 5) {
      this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0); return true;
    }
    this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  // Handles useForm equal to "false": editTabs.jsp is written with no enclosing form. It draws
  // from the same pool as the "true" check, which has already returned its handler.
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    EqualTag _jspx_th_logic_equal_1 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
    _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_1.setParent((Tag)_jspx_th_html_html_0);
    _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_1.setProperty("useForm");
    _jspx_th_logic_equal_1.setValue("false");
    int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
    if (_jspx_eval_logic_equal_1 != 0) {
      do {
        out.write("\r\n\t\t");
        // Same include as the form branch, only without a form around it.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
        if (evalDoAfterBody != 2)
        {
          break;
        }
      }
      while (true);
    }
    // 5 is SKIP_PAGE; after reuse, true signals _jspService to return.
    if (_jspx_th_logic_equal_1.doEndTag() == 5) {
      this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1); return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
    return false;
  }
}

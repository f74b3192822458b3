/*
 * Renders an HTML popup page whose tab content comes from an included editTabs.jsp. That content
 * is either wrapped in a Struts form posting to the EditAddSysDestination action or included bare,
 * depending on the useForm property of the request bean EditAddSysDestinationBean. _jspService
 * writes the head, copies that bean into request scope as EditTabsBeanRoot, then calls two helper
 * methods that each test useForm against one literal, and ends with three JavaScript functions
 * named after the RightBtn request attribute. Tag handlers come from four pools created in
 * _jspInit and released in _jspDestroy. Each helper returns true when a tag asks to skip the rest
 * of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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

/**
 * As an HttpJspBase subclass, the container calls _jspInit once, _jspService for each request and
 * _jspDestroy on unload.
 */
public final class editAddSysDestination_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared by all instances; used to obtain and release each request's PageContext and to reach
   * the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * One pool per combination of tag type and the attributes set on it; handlers are borrowed with
   * get and handed back with reuse after doEndTag.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Must complete before _jspService runs, since the service code dereferences these pools without
   * null checks.
   */
  public void _jspInit()
  {
    this._005fjspx_005ftagPool_005fhtml_005fhtml = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  public void _jspDestroy()
  {
    this._005fjspx_005ftagPool_005fhtml_005fhtml.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.release();
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
  }
  
  /**
   * Output is buffered through the PageContext, which lets the catch block discard unsent output
   * when an error occurs before the response is committed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer, autoflush on; the same
      // context is released in finally.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = (_jspx_out = pageContext.getOut());
      

      out.write("<!DOCTYPE html>\r\n\r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml.get(HtmlTag.class);
      _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fhtml_005f0.setParent(null);
      
      // A doStartTag result of 0 (SKIP_BODY) omits the whole body; otherwise the body repeats only
      // while doAfterBody returns 2 (EVAL_BODY_AGAIN).
      if (_jspx_th_html_005fhtml_005f0.doStartTag() != 0) {
        do {
          out.write(" \r\n<head> \r\n");
          // Included with flush false, so each include's output lands in this page's buffer in
          // order, separated by the CR LF written by the two single-character writes.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
          // Looks up the bean named EditAddSysDestinationBean and stores it again in request scope
          // under EditTabsBeanRoot, the name both logic:equal tags read.
          DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.get(DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
          _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditAddSysDestinationBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          Object EditTabsBeanRoot = null;
          // A doEndTag result of 5 is SKIP_PAGE: the handler goes back to its pool and nothing
          // more is written.
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);return;
          }
          this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write(13);
          out.write(10);
          out.write(9);
          

          // Renders the tabs inside a form when useForm equals "true"; a true result means a
          // nested tag asked to skip the page.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
            return;
          }
          out.write(13);
          out.write(10);
          out.write(9);
          // Renders the tabs without a form when useForm equals "false"; if the property matches
          // neither literal, neither call writes the tabs.
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
            return;
          }
          out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
          // The attribute is printed as a name prefix for three functions ending in 0, 1 and 2; a
          // value of btn yields btn0, btn1 and btn2, and a missing attribute prints null, giving
          // null0 and so on.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t");
          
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
          // The ordinal, not the name, is passed to openHelpWindowWithPost, so the value depends
          // on the constant's position in its enum.
          out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ADD_PREDEFINED_DESTINATION.ordinal());
          out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
          int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
          if (evalDoAfterBody != 2) break;
        } while (true);
      }
      
      if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
        this._005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);return;
      }
      this._005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
    }
    catch (Throwable t) {
      // A SkipPageException means the page was deliberately cut short, so it is not reported as an
      // error.
      if (!(t instanceof SkipPageException)) {
        // Output already sent is flushed; unsent output is cleared so an error page is not mixed
        // with a partial page. Failures while doing so are ignored.
        if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0)) {
          try { if (response.isCommitted()) { _jspx_out.flush(); } else { _jspx_out.clearBuffer(); } } catch (IOException e) {}
        }
        if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t); } else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, so the PageContext is handed
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Tests EditTabsBeanRoot.useForm against "true" and, on a match, renders the form block. Returns
   * true when the nested form asked to skip the page or this tag's doEndTag returned SKIP_PAGE
   * (5).
   */
  private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
    _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_logic_005fequal_005f0.setProperty("useForm");
    _jspx_th_logic_005fequal_005f0.setValue("true");
    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
    if (_jspx_eval_logic_005fequal_005f0 != 0) {
      do {
        out.write("\r\n\t\t");
        // Returns at once, before this tag's doEndTag runs.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
          return true;
        out.write(" \r\n\t");
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);return true;
    }
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
    return false;
  }
  
  /**
   * Returns true only if the form's doEndTag reports SKIP_PAGE, which the caller passes up to
   * _jspService.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
    _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/destination/EditAddSysDestination");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do {
        out.write(" \r\n\t\t\t");
        // Included inside the form body, so whatever editTabs.jsp writes appears between the
        // form's opening and closing tags.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);return true;
    }
    this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }
  
  /**
   * Counterpart of _jspx_meth_logic_005fequal_005f0 for useForm equal to "false": the same include
   * with no enclosing form, so its output sits directly in the popup content div.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    
    EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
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
        int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    // SKIP_PAGE from this tag is passed up as true so _jspService stops writing.
    if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);return true;
    }
    this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
    return false;
  }
}

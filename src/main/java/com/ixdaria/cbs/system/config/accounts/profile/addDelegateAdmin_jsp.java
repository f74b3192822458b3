/*
 * Renders the page for adding a delegate administrator. It screens the HTTP method, opens a page
 * context and writes an HTML document whose head and body pull in shared include pages. Inside the
 * Struts html tag it copies the request bean AddDelegateAdminBean to EditTabsBeanRoot, renders a
 * form posting to the AddDelegateAdmin action, and emits three JavaScript button handlers named
 * from the RightBtn request attribute. Tag handlers come from pools that _jspInit creates and
 * _jspDestroy releases. A throwable other than SkipPageException goes to the page context's error
 * handling, and the context is released at the end.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.tomcat.InstanceManager;

public final class addDelegateAdmin_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  /**
   * Not assigned anywhere here, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  
  /**
   * Fills the import sets once per class load; LinkedHashSet keeps the order in which the names
   * were added.
   */
  static
  {
    _jspx_imports_packages = new LinkedHashSet(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }
  
  /**
   * One pool per tag and attribute combination, so handlers are reused across requests instead of
   * built each time.
   */
  private TagHandlerPool _jspx_tagPool_html_tag;
  private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_html_form_action;
  /**
   * Volatile so the double-checked lazy setters below publish a fully built object to other
   * threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;
  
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
  
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // The second null check inside the lock stops two threads that both saw null from each
    // building a factory.
    if (_el_expressionfactory == null) {
      synchronized (this)
      {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }
  
  public InstanceManager _jsp_getInstanceManager()
  {
    // Same double-checked pattern as the expression factory getter.
    if (_jsp_instancemanager == null) {
      synchronized (this)
      {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }
  
  /**
   * Must run before any request, because _jspService and the form helper take handlers from these
   * pools.
   */
  public void _jspInit()
  {
    _jspx_tagPool_html_tag = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  public void _jspDestroy()
  {
    _jspx_tagPool_html_tag.release();
    _jspx_tagPool_bean_define_value_type_toScope_name_id.release();
    _jspx_tagPool_html_form_action.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check so an error page can render whatever method caused
    // the error.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String method = request.getMethod();
      // OPTIONS is answered with only the Allow header and no body.
      if ("OPTIONS".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets status 405 plus the Allow header.
      if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method)))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, the buffer is 8192 bytes and it flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      







      out.write("<!DOCTYPE html>\r\r\r\r\r\r\r\r\r\r");
      out.write(13);
      // Outermost tag, so its parent is null; its handler is reused below only if the page is not
      // skipped.
      HtmlTag _jspx_th_html_005ftag_005f0 = (HtmlTag)_jspx_tagPool_html_tag.get(HtmlTag.class);
      _jspx_th_html_005ftag_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005ftag_005f0.setParent(null);
      int _jspx_eval_html_005ftag_005f0 = _jspx_th_html_005ftag_005f0.doStartTag();
      // A start result of 0 (SKIP_BODY) leaves out the whole body; the loop repeats while
      // doAfterBody returns 2 (EVAL_BODY_AGAIN).
      if (_jspx_eval_html_005ftag_005f0 != 0) {
        do
        {
          out.write("\r<head>\r\t");
          // Each include passes flush false, so text already buffered is not forced out before the
          // included page runs.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write(13);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r</head>\r<body>\r\t");
          out.write(13);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write(13);
          out.write(9);
          
          // Copies the bean named AddDelegateAdminBean into request scope as EditTabsBeanRoot, so
          // later parts of this request can find it under that id.
          DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)_jspx_tagPool_bean_define_value_type_toScope_name_id.get(DefineTag.class);
          _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_html_005ftag_005f0);
          _jspx_th_bean_005fdefine_005f2.setId("EditTabsBeanRoot");
          _jspx_th_bean_005fdefine_005f2.setName("AddDelegateAdminBean");
          _jspx_th_bean_005fdefine_005f2.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
          // A result of 5 (SKIP_PAGE) ends the page at once, and the handler is then not returned
          // to its pool.
          if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_name_id.reuse(_jspx_th_bean_005fdefine_005f2);
          Object editTabsBeanRoot = null;
          // findAttribute searches the page, request, session and application scopes in that
          // order.
          editTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write(13);
          out.write(9);
          // The helper returns true when its form tag asks to skip the rest of the page.
          if (_jspx_meth_html_005fform_005f0(_jspx_th_html_005ftag_005f0, _jspx_page_context)) {
            return;
          }
          out.write("\r\t<script type=\"text/javascript\">\r\tfunction ");
          // Function names are the RightBtn attribute plus a suffix: with RightBtn "btn" the
          // script defines btn0, btn1 and btn2; if the attribute is missing, print writes "null"
          // as the prefix.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\t\t");
          out.write(13);
          out.write(9);
          out.write(9);
          // The first handler alerts NO_SUBADMIN_MSG and stops when no checkbox other than the one
          // named chk0 is checked; otherwise it sends the form through ajax.
          out.write("\r\t\tif ($(\"[name!='chk0'][type=checkbox]:checked\").length == 0) {\r\t\t\talert(NO_SUBADMIN_MSG);\r\t\t\treturn;\r\t\t}\r\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\t}\r\r\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\t\t");
          out.write("\r\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\t}\r\r\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\t\t");
          out.write("\r\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // Sends the enum constant's ordinal, so reordering the constants in
          // IHelpConstant$Mapping changes the number the help window receives.
          out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE_ADD_DELEGATE_ADMIN.ordinal());
          out.write("');\r\t}\r\t</script>\r</body>\r");
        } while (_jspx_th_html_005ftag_005f0.doAfterBody() == 2);
      }
      // SKIP_PAGE (5) from the html tag stops here without reusing the handler.
      if (_jspx_th_html_005ftag_005f0.doEndTag() == 5) {
        return;
      }
      _jspx_tagPool_html_tag.reuse(_jspx_th_html_005ftag_005f0);
    }
    catch (Throwable t)
    {
      // SkipPageException only means rendering ended early, so it is swallowed without error
      // handling.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // If the response is committed, the buffered text is flushed; otherwise it is discarded so
        // error output starts clean. An IOException here is ignored so the original throwable is
        // still handled.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        // A null context means the failure came before getPageContext returned, so the throwable
        // is wrapped in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit, including the early SKIP_PAGE returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Renders the Struts form with action /system/config/accounts/profile/AddDelegateAdmin as a
   * child of the html tag and returns true only when the form's end tag returns SKIP_PAGE (5),
   * telling the caller to stop.
   */
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_html_005ftag_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    FormTag _jspx_th_html_005fform_005f0 = (FormTag)_jspx_tagPool_html_form_action.get(FormTag.class);
    _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_html_005ftag_005f0);
    _jspx_th_html_005fform_005f0.setAction("/system/config/accounts/profile/AddDelegateAdmin");
    int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
    // The body, which holds only the edit-tabs include, repeats while doAfterBody returns 2
    // (EVAL_BODY_AGAIN).
    if (_jspx_eval_html_005fform_005f0 != 0) {
      do
      {
        out.write(13);
        out.write(9);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write(13);
        out.write(9);
      } while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
      return true;
    }
    // The handler goes back to the pool only on the normal path; after SKIP_PAGE it is left out.
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_005fform_005f0);
    return false;
  }
}

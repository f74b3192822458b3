/*
 * Renders a delegate-administrator list by setting two request-scoped values and then including
 * the shared list table page. It copies the EditSysUserBean bean into request scope as
 * ListTableBeanRoot, stores the literal string general.editGeneralBean.delegateAdminBean as
 * ListTableBeanNest, and then includes /atl/listTable.jsp. The two define steps must stay ahead of
 * the include for those attributes to be set when it runs. Requests with methods other than GET,
 * HEAD, POST or OPTIONS get 405 outside error dispatches. Throwables other than SkipPageException
 * go to the page context's error handling, and the context is released at the end.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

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
import org.apache.tomcat.InstanceManager;

public final class listDelegateAdmin_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> _jspx_dependants;
  
  private static final Set<String> _jspx_imports_packages;
  
  private static final Set<String> _jspx_imports_classes;
  
  static
  {
    _jspx_imports_packages = new LinkedHashSet(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // No class imports are recorded, so getClassImports returns null.
    _jspx_imports_classes = null;
  }
  
  /**
   * Both pools are created in _jspInit and must exist before any request is served.
   */
  private TagHandlerPool _jspx_tagPool_html_tag;
  private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_name_id;
  /**
   * Volatile so the double-checked lazy getters publish complete objects across threads.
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
    // Locking only when the field is still null keeps later calls free of synchronization.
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
   * Must run before _jspService, which takes its define-tag handlers from these pools.
   */
  public void _jspInit()
  {
    _jspx_tagPool_html_tag = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  public void _jspDestroy()
  {
    _jspx_tagPool_html_tag.release();
    _jspx_tagPool_bean_define_value_type_toScope_name_id.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches bypass the method check; otherwise OPTIONS gets only an Allow header and,
    // say, PUT gets 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String method = request.getMethod();
      if ("OPTIONS".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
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
      // No error page, a session is required, the buffer is 8192 bytes and it flushes
      // automatically.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      







      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      








      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)_jspx_tagPool_html_tag.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      // Top-level tag, so it has no parent.
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setName("EditSysUserBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // A doEndTag result of 5 (SKIP_PAGE) stops the page before the include, leaving the handler
      // out of its pool.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
        return;
      }
      _jspx_tagPool_html_tag.reuse(_jspx_th_bean_005fdefine_005f0);
      Object listTableBeanRoot = null;
      // findAttribute looks through the page, request, session and application scopes in turn.
      listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      


      out.write(13);
      out.write(10);
      



      DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)_jspx_tagPool_bean_define_value_type_toScope_name_id.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f1.setParent(null);
      _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
      // Uses value with type String, so the stored attribute is this literal path text rather than
      // a bean looked up by name.
      _jspx_th_bean_005fdefine_005f1.setValue("general.editGeneralBean.delegateAdminBean");
      _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
      _jspx_th_bean_005fdefine_005f1.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
      if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
        return;
      }
      _jspx_tagPool_bean_define_value_type_toScope_name_id.reuse(_jspx_th_bean_005fdefine_005f1);
      String listTableBeanNest = null;
      // Reads back the String the define tag just placed in request scope.
      listTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
      



      out.write(13);
      out.write(10);
      // Runs last so the list table page sees both request attributes; flush false keeps the
      // buffered line breaks unflushed.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write(13);
      out.write(10);
    }
    catch (Throwable t)
    {
      // SkipPageException just ends rendering and is not treated as an error.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // A committed response gets its buffered text flushed; an uncommitted one has it cleared
        // so error output starts clean. IOException is ignored so the original throwable still
        // reaches handling.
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
        // With no page context yet, the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every path, including the early SKIP_PAGE returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

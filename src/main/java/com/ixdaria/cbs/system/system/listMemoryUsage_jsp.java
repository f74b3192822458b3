/*
 * Serves an HTML page whose table body comes from the shared /atl/listTable.jsp include, after two
 * request-scope values have been set up for it. _jspInit creates the two DefineTag pools once,
 * _jspService borrows and returns handlers on each request, and _jspDestroy releases the pools at
 * shutdown. ListTableBeanRoot is copied from the ShowSystemIndexBean attribute, and
 * ListTableBeanNest is set to the fixed path "showSystemStatusBean.listMemoryUsage". Both are
 * defined before the include so the included page, which shares the request, can read them.
 */
package com.ixdaria.cbs.system.system;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class listMemoryUsage_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  /**
   * Pool for DefineTag handlers that take a name attribute; handlers that take a value attribute
   * come from the second pool.
   */
  private TagHandlerPool _jspx_tagPool_logic_define_name_type_toScope_id_nobody;
  private TagHandlerPool _jspx_tagPool_logic_define_value_type_toScope_id_nobody;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants() 
  { 
    return dependants; 
  }
  
  /**
   * Assigns the pool fields that _jspService depends on, so it has to run before the first
   * request.
   */
  public void _jspInit()
  {
    _jspx_tagPool_logic_define_name_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_define_value_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().
      getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Frees the pooled handlers; after this neither pool may be used by a request.
   */
  public void _jspDestroy()
  {
    _jspx_tagPool_logic_define_name_type_toScope_id_nobody.release();
    _jspx_tagPool_logic_define_value_type_toScope_id_nobody.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html");
      // No error page, a session required, an 8192-character buffer and autoflush; the buffer is
      // what lets the catch block clear output that has not yet been sent.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html> \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Passing flush false keeps the output in the buffer, so the cache headers added below can
      // still be applied unless the buffer has already filled.
      JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
      out.write("\r\n<link rel=\"stylesheet\" href=\"");
      // Builds the stylesheet URL from the request's context path; for example, "/app" becomes
      // "/app/include/cbs.css".
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
      out.write("/include/cbs.css\">\r\n ");
      
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write("\r\n\r\n");
      // With no scope set, the ShowSystemIndexBean bean is found in any scope and stored in
      // request scope as ListTableBeanRoot; a missing bean makes the tag throw into the catch
      // block.
      DefineTag _jspx_th_logic_define_0 = (DefineTag)_jspx_tagPool_logic_define_name_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_0.setParent(null);
      _jspx_th_logic_define_0.setId("ListTableBeanRoot");
      _jspx_th_logic_define_0.setName("ShowSystemIndexBean");
      _jspx_th_logic_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
      _jspx_th_logic_define_0.setToScope("request");
      _jspx_th_logic_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE; the handler goes back to the pool before the return so that it stays
      // available.
      if (_jspx_th_logic_define_0.doEndTag() == 5)
      {
        _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
        return;
      }
      _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
      IndexBean ListTableBeanRoot = null;
      // findAttribute checks the page, request, session and application scopes in that order, and
      // finds the request attribute set just above.
      ListTableBeanRoot = (IndexBean)_jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      DefineTag _jspx_th_logic_define_1 = (DefineTag)_jspx_tagPool_logic_define_value_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_1.setParent(null);
      _jspx_th_logic_define_1.setId("ListTableBeanNest");
      // A plain string literal stored as ListTableBeanNest, and the only value here that is
      // specific to this page.
      _jspx_th_logic_define_1.setValue("showSystemStatusBean.listMemoryUsage");
      _jspx_th_logic_define_1.setType("java.lang.String");
      _jspx_th_logic_define_1.setToScope("request");
      _jspx_th_logic_define_1.doStartTag();
      if (_jspx_th_logic_define_1.doEndTag() == 5)
      {
        _jspx_tagPool_logic_define_value_type_toScope_id_nobody.reuse(_jspx_th_logic_define_1);
        return;
      }
      _jspx_tagPool_logic_define_value_type_toScope_id_nobody.reuse(_jspx_th_logic_define_1);
      String ListTableBeanNest = null;
      ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
      // The include shares this request, so ListTableBeanRoot and ListTableBeanNest are visible to
      // it.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write('\r');
      out.write('\n');
    }
    catch (Throwable t)
    {
      // A SkipPageException signals a page that ended on purpose, so it produces no error output.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // With no buffer there is nothing held back that could be cleared.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Output that is already committed can only be completed, while uncommitted output is
            // thrown away so the error output starts fresh. IOExceptions are ignored so that t is
            // still the error reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // With no page context, for example when getPageContext failed, t is rethrown wrapped in a
        // ServletException.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs after a normal end, an early SKIP_PAGE return or an exception alike, giving the page
      // context back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}

/*
 * Produces an HTML page by setting up two request-scope values and then including
 * /atl/listTable.jsp, which renders the table from them. _jspInit sets up the pools once,
 * _jspService takes DefineTag handlers from them and hands them back on each request, and
 * _jspDestroy releases them at shutdown. ListTableBeanRoot is taken from the ShowSystemIndexBean
 * attribute, and ListTableBeanNest is set to the fixed path
 * "showSystemStatusBean.listSubMemoryUsage". The include comes last, so it runs within the same
 * request and can see both values.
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

public final class listSubMemoryUsage_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  /**
   * Pool for name-based DefineTag handlers; the value-based define uses the separate pool declared
   * next.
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
   * Sets up the pools read by _jspService, so it has to run before any request is served.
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
   * Releases the pooled tag handlers; requests must not reach _jspService after this.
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
      // Creates a page context with no error page, a session, an 8192-character buffer and
      // autoflush; buffering is what allows the catch block to clear uncommitted output.
      PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html> \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // flush false keeps the written output buffered, so the headers set below still apply while
      // the buffer has not filled.
      JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
      out.write("\r\n<link rel=\"stylesheet\" href=\"");
      // Prefixes the stylesheet path with the context path; a context path of "/app" produces
      // "/app/include/cbs.css".
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
      out.write("/include/cbs.css\">\r\n ");
      
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write("\r\n\r\n");
      // Finds ShowSystemIndexBean in any scope and stores it as request attribute
      // ListTableBeanRoot; if the bean is absent, the tag throws and the catch block takes over.
      DefineTag _jspx_th_logic_define_0 = (DefineTag)_jspx_tagPool_logic_define_name_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_0.setParent(null);
      _jspx_th_logic_define_0.setId("ListTableBeanRoot");
      _jspx_th_logic_define_0.setName("ShowSystemIndexBean");
      _jspx_th_logic_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
      _jspx_th_logic_define_0.setToScope("request");
      _jspx_th_logic_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE; the handler is returned to its pool before leaving so that the pool
      // keeps it.
      if (_jspx_th_logic_define_0.doEndTag() == 5)
      {
        _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
        return;
      }
      _jspx_tagPool_logic_define_name_type_toScope_id_nobody.reuse(_jspx_th_logic_define_0);
      IndexBean ListTableBeanRoot = null;
      // The lookup walks the page, request, session and application scopes, and finds the request
      // attribute that was just defined.
      ListTableBeanRoot = (IndexBean)_jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      DefineTag _jspx_th_logic_define_1 = (DefineTag)_jspx_tagPool_logic_define_value_type_toScope_id_nobody.get(DefineTag.class);
      _jspx_th_logic_define_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_1.setParent(null);
      _jspx_th_logic_define_1.setId("ListTableBeanNest");
      // A fixed string rather than a bean, saved as ListTableBeanNest; this literal is what
      // distinguishes this page.
      _jspx_th_logic_define_1.setValue("showSystemStatusBean.listSubMemoryUsage");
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
      // Runs within the same request, so it can read the two request attributes defined above.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write('\r');
      out.write('\n');
    }
    catch (Throwable t)
    {
      // A SkipPageException is a deliberate stop, so it is ignored rather than reported.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // A buffer size of zero means nothing was held back, so there is nothing to clear.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Committed output is flushed because it cannot be taken back, while uncommitted
            // output is cleared so the error output starts clean; IOExceptions are ignored so that
            // t is still what gets reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // If the page context was never created, t is wrapped in a ServletException because there
        // is no context to report it through.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Always hands the page context back to the factory, whether the request ended normally,
      // returned early or threw.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}

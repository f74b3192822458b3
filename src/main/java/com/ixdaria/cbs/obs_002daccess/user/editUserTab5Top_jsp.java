/*
 * Holds no tag pools and writes nothing, so the only state set up is the expression factory and
 * instance manager fetched in _jspInit, and _jspService comes down to acquiring and releasing a
 * page context. The catch block follows the same pattern as the other pages: clear or flush the
 * buffer, then let the page context handle the throwable, or wrap it when no context exists.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.tomcat.InstanceManager;

/**
 * Writes no output. Each request only sets the content type and creates, then releases, a page
 * context.
 */
public final class editUserTab5Top_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared by all instances; it provides the page context acquired and released on each request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * No code here assigns this map, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  private ExpressionFactory el_expressionfactory;
  private InstanceManager _jsp_instancemanager;
  
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public void _jspInit()
  {
    el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * No tag pools are held, so nothing needs releasing.
   */
  public void _jspDestroy() {}
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // No charset is set, so the writer uses the container's default encoding.
      response.setContentType("text/html");
      // Requiring a session here creates one when the client has none.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      
      out = pageContext.getOut();
      // The writer is obtained, but nothing is written through it, so the response body stays
      // empty.
      _jspx_out = out;
    }
    catch (Throwable t)
    {
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException localIOException) {}
        }
        // With no error page URL passed to getPageContext, handlePageException rethrows instead of
        // forwarding.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          // Reached only when setContentType or getPageContext failed, since the context is stored
          // right after getPageContext returns.
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Releases the context on every path, including failures.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

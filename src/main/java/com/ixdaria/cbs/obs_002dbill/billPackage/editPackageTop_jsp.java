/*
 * Answers a request with an empty text/html response. It sets the content type, opens a page
 * context, and releases it without writing any body.
 */
package com.ixdaria.cbs.obs_002dbill.billPackage;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.tomcat.InstanceManager;

public final class editPackageTop_jsp extends HttpJspBase
    implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> _jspx_dependants;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Only the expression factory and the instance manager are set up here, since no tag pools are
   * used.
   */
  public void _jspInit() {
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Has nothing to release, because _jspInit creates no pools.
   */
  public void _jspDestroy() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try
    {
      response.setContentType("text/html");
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // The writer is fetched only so that the error path below can clear or flush its buffer.
      // Nothing is written to it.
      _jspx_out = pageContext.getOut();
    }
    catch (Throwable t)
    {
      // Any exception other than SkipPageException goes to handlePageException, or becomes a
      // ServletException when no page context exists.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException e) {
          }
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Gives the page context back on every path, including after an exception.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

package com.ixdaria.cbs.system.advanced;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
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

/**
 * Sets up the page context but writes no content, so each request gets an empty HTML response.
 */
public final class indexTop_jsp extends HttpJspBase implements JspSourceDependent
{
  private final static JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;

  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  public void _jspInit()
  {
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy()
  {}

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException
  {
    PageContext pageContext = null;
    jakarta.servlet.http.HttpSession session = null;
    final ServletContext application;
    final ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      // No charset is given, so the writer uses the container's default encoding.
      response.setContentType("text/html");
      // Passing true for the session flag creates a session if the request has none, even though
      // nothing is written.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    }
    catch (final Throwable t)
    {
      // SkipPageException is a deliberate stop and is not reported.
      if (! (t instanceof SkipPageException))
      {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
        {
          try
          {
            if (response.isCommitted())
            {
              out.flush();
            }
            else
            {
              out.clearBuffer();
            }
          }
          catch (final IOException e)
          {}
        }
        if (pageContext != null)
        {
          pageContext.handlePageException(t);
        }
        else
        {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit. The factory ignores the null context left by a failed getPageContext.
      jspFactory.releasePageContext(pageContext);
    }
  }
}

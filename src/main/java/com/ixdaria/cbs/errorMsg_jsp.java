/*
 * A servlet page that prints the errorMessage request parameter, HTML-escaped, to sessions that
 * hold a system or user attribute. _jspService first limits the HTTP method unless this is an
 * error dispatch. It then obtains a page context with a session and an 8192-byte autoflush buffer,
 * checks the session and writes the message. A failure other than SkipPageException resets the
 * buffer and goes to the page context's handler. The page context is released in finally on every
 * path.
 */
package com.ixdaria.cbs;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Outputs the error message passed in the request parameter "errorMessage"
 * to sessions with a system or user login.
 */
public final class errorMsg_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
    org.apache.jasper.runtime.JspSourceDirectives,
    org.apache.jasper.runtime.JspSourceImports
{
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
      jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static
  {
    _jspx_imports_packages =
        new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = null;
  }

  /**
   * Volatile, so the double-checked lock in _jsp_getExpressionFactory publishes a fully built
   * factory. Later calls skip the lock.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String, java.lang.Long> getDependants()
  {
    return _jspx_dependants;
  }

  @Override
  public java.util.Set<java.lang.String> getPackageImports()
  {
    return _jspx_imports_packages;
  }

  @Override
  public java.util.Set<java.lang.String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  @Override
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory()
  {
    // The second check inside the lock keeps two threads that both saw null from creating the
    // factory twice.
    if (_el_expressionfactory == null)
    {
      synchronized (this)
      {
        if (_el_expressionfactory == null)
        {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager()
  {
    if (_jsp_instancemanager == null)
    {
      synchronized (this)
      {
        if (_jsp_instancemanager == null)
        {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  @Override
  public void _jspInit()
  {
  }

  @Override
  public void _jspDestroy()
  {
  }

  @Override
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException
  {
    // Error dispatches skip the method check, so an error page reached from any method still
    // renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response.
      if ("OPTIONS".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try
    {
      response.setContentType("text/html");
      // The arguments are: no error page, a session is needed, an 8192-byte buffer, and autoflush
      // on.
      final jakarta.servlet.jsp.PageContext _jspx_page_context0 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = _jspx_page_context0;
      pageContext = _jspx_page_context0;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      final jakarta.servlet.jsp.JspWriter _jspx_out0 = pageContext.getOut();
      _jspx_out = _jspx_out0;
      out = _jspx_out0;

      // Only sessions with a system or user login may see the message.
      if (request.getSession().getAttribute("system") != null || request.getSession().getAttribute("user") != null)
      {
      }
      else
      {
        // Without either attribute the page returns with an empty body, and finally still releases
        // the context.
        return;
      }

      // output error message
      java.lang.String sParam = request.getParameter("errorMessage");
      // Only text starting with the [Error] prefix is printed. Any other value is dropped
      // silently.
      if (sParam == null || sParam.startsWith("[Error]"))
      {
        out.print(sParam == null ? null : escapeHtml(sParam));
      }
    }
    catch (java.lang.Throwable t)
    {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException))
      {
        out = _jspx_out;
        // If part of the response is already committed, the buffer is flushed; otherwise the
        // pending output is cleared before the handler writes its own response.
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
          catch (java.io.IOException e)
          {
          }
        }
        // A failure before the page context exists is wrapped in a ServletException instead.
        if (_jspx_page_context != null)
        {
          _jspx_page_context.handlePageException(t);
        }
        else
        {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Escapes characters with a meaning in HTML so the message is shown as text.
  private static java.lang.String escapeHtml(final java.lang.String s)
  {
    // Each special character becomes an entity, so a<b turns into a&lt;b and the text cannot open
    // tags.
    final java.lang.StringBuilder sb = new java.lang.StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      final char c = s.charAt(i);
      switch (c)
      {
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '&':
          sb.append("&amp;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }
}//end of class

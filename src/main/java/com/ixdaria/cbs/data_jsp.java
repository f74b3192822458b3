/*
 * Serves an HTML response that echoes the request's data parameter only to sessions holding a
 * system or user attribute. _jspService rejects methods other than GET, POST and HEAD, answers
 * OPTIONS with an Allow header, obtains a page context and checks the session. It then prints the
 * parameter HTML-escaped when it is absent or starts with one of three bracketed prefixes. Other
 * failures clear or flush the buffer and go to the page context, and the context is always
 * released.
 */
package com.ixdaria.cbs;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;

public final class data_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;

  private static final Set<String> packageImports = new LinkedHashSet<>(4);
  static {
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = null;
  }
  private static final Set<String> classImports;

  public Map<String, Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy creation; the field is volatile so a thread that skips the lock sees a
   * fully built factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (expressionFactory == null) {
      synchronized (this) {
        if (expressionFactory == null) {
          expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return expressionFactory;
  }

  public InstanceManager _jsp_getInstanceManager() {
    if (instanceManager == null) {
      synchronized (this) {
        if (instanceManager == null) {
          instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return instanceManager;
  }

  public void _jspInit() {
  }

  /**
   * Replaces the five HTML-special characters with entities and copies everything else, so a<b
   * becomes a&lt;b; null passes through as null.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspDestroy() {
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page renders whatever the original
    // method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String method = request.getMethod();
      // OPTIONS is answered with just the Allow header and an empty body.
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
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


    try {
      response.setContentType("text/html");
      // Arguments request a session, an 8192-byte buffer and autoflush, with no error page URL.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

       // Without either attribute the response ends empty; the return still runs the finally
       // below, releasing the page context. getSession creates a session when none exists.
       if ((request.getSession().getAttribute("system") == null) && (request.getSession().getAttribute("user") == null)) return; 
      String d = request.getParameter("data");
      // A missing parameter is printed too: escapeHtml returns null and JspWriter.print writes the
      // text null. Values without one of the three prefixes produce no output.
      if ((d == null) || (d.startsWith("[Info]") || d.startsWith("[Confirm]") || d.startsWith("[Reload]"))) {
        out.print(escapeHtml(d));
      }
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly; other errors first discard uncommitted output, or
      // flush it when the response is already committed.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early session return.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
}

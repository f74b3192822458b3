/*
 * Serves a JSP page through the Jasper runtime. _jspService first screens the HTTP method, then
 * sets a text/html content type and obtains a PageContext with a session and an 8192-byte
 * autoflushing buffer. It writes nothing through that context before releasing it. The static
 * import sets and the dependency map answer the JspSource interfaces the container queries. The
 * expression factory and instance manager are built lazily, once per servlet instance.
 */
package com.ixdaria.cbs.obs_002dredirect;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;

public final class indexTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One shared factory supplies each request's PageContext and takes it back in the finally block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned, because the static block below is empty, so getDependants always returns null.
   */
  private static Map<String,Long> dependants;
  static {
  }

  private static final Set<String> packageImports;
  static {
    // Capacity 4 holds the three package names added below, and insertion order is kept.
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  private static final Set<String> classImports;
  static {
    // Null rather than an empty set, so getClassImports returns null.
    classImports = null;
  }

  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  public Map<String,Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the volatile field makes the instance written inside the lock visible
   * to threads that read it outside, so the lookup runs at most once per servlet instance.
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

  /**
   * Same double-checked pattern as the expression factory, keyed on this servlet's config.
   */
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

  public void _jspDestroy() {
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render whatever method the
    // failing request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String method = request.getMethod();
      // OPTIONS is answered with only the Allow header and no body.
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets 405 with the same Allow list.
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    final jakarta.servlet.http.HttpSession session;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter pageOut = null;
    PageContext activePageContext = null;


    try {

      {
        response.setContentType("text/html");
      }
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Kept outside the try-local final so that the catch and finally blocks can reach the
      // context.
      activePageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      pageOut = out;
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a deliberate early end, so it is dropped with no output handling.
      if (!(t instanceof SkipPageException)){
        out = pageOut;
        // A committed response can't be reset, so buffered output is flushed. Otherwise the
        // partial page is discarded, so error output starts clean.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        // With no PageContext the page's error handling is unavailable, so the throwable is
        // wrapped and rethrown.
        if (activePageContext != null) activePageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns. The context is still null here if
      // getPageContext threw.
      jspFactory.releasePageContext(activePageContext);
    }
  }
}

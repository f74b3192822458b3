/*
 * Answers each request with an empty text/html body: it creates the page context and writer but
 * writes nothing. The catch and finally blocks follow the same pattern as the tab page, so an
 * error still flushes or clears the buffer and the page context is released on every path.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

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

public final class editPreemptedBSetTop_jsp extends HttpJspBase implements JspSourceDependent {
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> dependants;

  static {
    // A null map means getDependants reports no included sources for this page.
    dependants = null;
  }

  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  public Map<String,Long> getDependants() {
    return dependants;
  }

  /**
   * Only the expression factory and instance manager are set up; there are no tag pools, so
   * _jspDestroy has nothing to release.
   */
  public void _jspInit() {
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter originalOut = null;
    PageContext currentPageContext = null;


    try {
      // The content type is set without a charset, unlike the tab page, which declares utf-8.
      response.setContentType("text/html");
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      currentPageContext = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      originalOut = out;
    } catch (Throwable t) {
      // Errors other than SkipPageException go to handlePageException, or are wrapped in a
      // ServletException when no page context exists yet.
      if (!(t instanceof SkipPageException)){
        out = originalOut;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (currentPageContext != null) currentPageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Releases the page context obtained at the start of the request, whether the try block
      // succeeds or fails.
      jspFactory.releasePageContext(currentPageContext);
    }
  }
}

/*
 * A servlet page that, for each request, sets an HTML content type, obtains a page context with a
 * session and an 8192-byte auto-flushing buffer, fetches its writer, and releases the context in
 * finally without writing a body. _jspInit caches the expression factory and instance manager from
 * the servlet config. Any throwable other than SkipPageException goes to the page context's
 * exception handling, or is wrapped in a ServletException when no context exists.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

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

/**
 * A page that sets up its page context and writes no content.
 */
public final class editBackupSetTop_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One shared factory hands out and takes back every page context this class uses.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> dependants;
  
  private ExpressionFactory expressionFactory;
  
  private InstanceManager instanceManager;
  
  /**
   * dependants is never assigned in this class, so this always returns null.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }
  
  public void _jspInit()
  {
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    

    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Nothing to release, since init only stores references.
   */
  public void _jspDestroy() {}
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;JspWriter originalOut = null;
    jakarta.servlet.jsp.PageContext currentContext = null;
    try
    {
      // No charset is given here, unlike pages that declare utf-8.
      response.setContentType("text/html");
      // The null error-page URL, true session flag and true autoflush mean the request joins or
      // creates an HTTP session.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      currentContext = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      originalOut = out;
    }
    catch (Throwable t)
    {
      // A SkipPageException ends the page quietly, neither handled nor rethrown.
      if (!(t instanceof SkipPageException))
      {
        out = originalOut;
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Once committed, buffered output can only be flushed; otherwise it is cleared so
            // error handling starts with an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        if (pageContext != null) {
          pageContext.handlePageException(t); } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // currentContext is set only after getPageContext succeeds. If that call throws, the value
      // released here is still null.
      jspFactory.releasePageContext(currentContext);
    }
  }
}

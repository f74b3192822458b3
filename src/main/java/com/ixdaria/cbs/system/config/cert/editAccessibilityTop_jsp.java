/*
 * Writes an HTML tab body. Its heading text comes from a Struts bean:message lookup, and it is
 * followed by a container into which the shared list page /atl/listTable.jsp is included. Before
 * that include, two request-scoped attributes are set: ListTableBeanRoot, copied from the
 * EditAccessibilityBean bean, and ListTableBeanNest, set to the string "accessibilityTable". The
 * included page can then read them. Tag handlers come from three pools created in _jspInit and
 * released in _jspDestroy; each handler is taken, configured, run and returned. One page context
 * is obtained per request and released in the finally block.
 */
package com.ixdaria.cbs.system.config.cert;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

@SuppressWarnings("all")
public final class editAccessibilityTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = null;
  }

  private org.apache.jasper.runtime.TagHandlerPool messageKeyTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineNameTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineValueTagPool;

  /**
   * These fields are volatile so that the double-checked lazy initializers below publish a fully
   * set reference to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Creates the factory on first use only. The outer unlocked check skips the lock once the field
   * is set. The inner check under the lock stops two threads that both saw null from each creating
   * one.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Each pool is obtained from the servlet config before any request. _jspService dereferences the
   * pools, so requests depend on this method having run.
   */
  public void _jspInit() {
    messageKeyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNameTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineValueTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    messageKeyTagPool.release();
    defineNameTagPool.release();
    defineValueTagPool.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can still be rendered for any
    // request method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS (for example PUT) is refused with 405 and
      // the same Allow list. OPTIONS gets only the header and an empty body.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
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
      response.setContentType("text/html; charset=utf-8");
      // Asks for a session, an 8192-byte buffer and auto-flush. Output held in the buffer can
      // still be discarded if an error occurs before it is committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      out.write("\t<div style=\"margin-left:5px;\">\r\n");
      out.write("\t\t");
      out.write("\r\n");
      out.write("\t\t<h2>");
      // A true result means the message tag asked to skip the rest of the page, so rendering stops
      // here.
      if (renderHeadingMessage(pageContext)) {
        return;
      }
      out.write("</h2>\r\n");
      out.write("\t</div>\r\n");
      out.write("\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t");
      // Copies the EditAccessibilityBean bean into request scope under the id ListTableBeanRoot.
      // The page context and parent must be set before doStartTag.
      org.apache.struts.taglib.bean.DefineTag defineRootTag = (org.apache.struts.taglib.bean.DefineTag) defineNameTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      defineRootTag.setPageContext(_jspx_page_context);
      defineRootTag.setParent(null);
      defineRootTag.setId("ListTableBeanRoot");
      defineRootTag.setName("EditAccessibilityBean");
      defineRootTag.setToScope("request");
      defineRootTag.doStartTag();
      if (defineRootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler is returned to its pool only on the normal path; on SKIP_PAGE the method has
      // already returned.
      defineNameTagPool.reuse(defineRootTag);
      java.lang.Object listTableBeanRoot = null;
      listTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write("\r\n");
      out.write("\t\t");
      org.apache.struts.taglib.bean.DefineTag defineNestTag = (org.apache.struts.taglib.bean.DefineTag) defineValueTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      defineNestTag.setPageContext(_jspx_page_context);
      defineNestTag.setParent(null);
      defineNestTag.setId("ListTableBeanNest");
      // This tag uses a literal value with an explicit String type instead of a bean name, and its
      // handler comes from defineValueTagPool.
      defineNestTag.setValue("accessibilityTable");
      defineNestTag.setType("java.lang.String");
      defineNestTag.setToScope("request");
      defineNestTag.doStartTag();
      if (defineNestTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineValueTagPool.reuse(defineNestTag);
      java.lang.String ListTableBeanNest = null;
      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write("\r\n");
      out.write("\t\t");
      // Runs after both attributes are in request scope, which makes them visible to the included
      // page. The false flush argument means buffered output is not flushed before the include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n");
      out.write("\t</div>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Output already sent cannot be withdrawn, so the rest of the buffer is flushed.
            // Otherwise the partial page is cleared so error output starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Passes the throwable to the page context's error handling. Without a page context, it is
        // wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE and after a failed
      // page-context request, where the argument is still null.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for the key jsp.system.config.Accounts.SelectSubAdmin inside the h2.
   * It returns true only when doEndTag yields SKIP_PAGE, which tells _jspService to stop. Any
   * throwable propagates to the caller's catch.
   */
  private boolean renderHeadingMessage(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageKeyTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.system.config.Accounts.SelectSubAdmin");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageKeyTagPool.reuse(messageTag);
    return false;
  }
}

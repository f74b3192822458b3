/*
 * Serves a page whose body is only a carriage return and a line feed, sent as text/html. It sets
 * up the page context, handles errors and releases the context the same way as the billing tab
 * page. It uses no tags, so it pools no handlers and its destroy hook does nothing.
 */
package com.ixdaria.cbs.obs_002dpolicy.billing;

import jakarta.servlet.ServletException;

public final class editPolicyTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements
        org.apache.jasper.runtime.JspSourceDependent {

    private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
            jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    private jakarta.el.ExpressionFactory _el_expressionfactory;

    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public void _jspInit() {
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                .getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Nothing to release, because _jspInit creates no tag pools.
     */
    public void _jspDestroy() {}

    public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
            final jakarta.servlet.http.HttpServletResponse response) throws java.io.IOException, ServletException {
        final jakarta.servlet.jsp.PageContext pageContext;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        final jakarta.servlet.http.HttpSession session;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // No charset is given, unlike the billing tab, so the response encoding is left to the
            // container's default.
            response.setContentType("text/html");
            // Requires a session and uses an 8192 buffer with autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // These two characters are the whole body of the page.
            out.write('\r');
            out.write('\n');
        } catch (final java.lang.Throwable t) {
            // A SkipPageException ends the request quietly; any other error clears the unsent
            // buffer, or flushes it if the response is already committed, and is then reported.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {
                    }

                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }

        } finally {
            // Runs on every path, so the page context is always handed back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

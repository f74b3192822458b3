/*
 * Sets an HTML content type, obtains a page context for the request and releases it again, writing
 * no page content of its own. Errors raised while this is set up go through the same buffer
 * handling and reporting as in the other page.
 */
package com.ixdaria.cbs.system.config.accounts;

import java.io.IOException;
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

public final class editSysUserTop_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    private ExpressionFactory expressionFactory;

    private InstanceManager instanceManager;

    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Builds the expression factory from the servlet context and the instance manager from the
     * servlet config. No tag pools exist here, so _jspDestroy has nothing to release.
     */
    public void _jspInit() {
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    public void _jspDestroy() {

    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        final PageContext pageContext;
        final ServletContext application;
        final ServletConfig config;
        final HttpSession session;
        final JspWriter out;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            response.setContentType("text/html");
            // The page context is created with the session enabled, an 8192-character buffer and
            // auto-flush, so this request may create a session.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
          } catch (java.lang.Throwable t) {
            // SkipPageException ends the request quietly, though the finally block still releases
            // the page context.
            if (t instanceof SkipPageException){
                return;
            }
            // Uncommitted buffered output is cleared so that error output starts fresh, and
            // committed output is flushed; an IOException here is ignored so that the original
            // error is still reported.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0){
                try {
                    if (!response.isCommitted()){
                        _jspx_out.clearBuffer();
                    }else{
                        _jspx_out.flush();
                    }
                } catch (IOException ignored) {

                }
            }
            // With a page context, the error goes to its page-exception handling; otherwise it is
            // wrapped in a ServletException.
            if (_jspx_page_context != null){
                _jspx_page_context.handlePageException(t);
            }else{
                throw new ServletException(t);
            }
        }finally {
            // Runs on every exit, including the SkipPageException return, and hands back whatever
            // context was obtained.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }


}

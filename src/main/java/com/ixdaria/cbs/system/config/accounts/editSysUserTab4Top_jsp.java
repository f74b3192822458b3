/*
 * Sets a text/html content type, obtains a page context with a session and an 8192-character
 * auto-flush buffer, and fetches its writer, but writes no body content. Any throwable other than
 * SkipPageException clears or flushes buffered output and is passed to the page context's error
 * handling, or is wrapped in a ServletException. The page context is released in every case.
 */
package com.ixdaria.cbs.system.config.accounts;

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

public final class editSysUserTab4Top_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    @Override
    public Map<String, Long> getDependants() {
        return dependants;
    }

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    @Override
    public void _jspInit() {
        expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        // Both values are looked up once per servlet instance when it is initialized.
        instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    @Override
    public void _jspDestroy() {}

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        final Object page = this;
        JspWriter out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html");
            _jspx_page_context =
                jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
        }
        catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // Committed output cannot be withdrawn, so it is flushed; uncommitted output is
                // cleared so error handling starts from an empty buffer.
                if (out != null && ((JspWriter) out).getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            ((JspWriter) out).flush();
                        }
                        else {
                            ((JspWriter) out).clearBuffer();
                        }
                    } catch (IOException ex) {}
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
            return;
        } finally {
            // Runs on every exit path so the factory always gets the page context back.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }
}

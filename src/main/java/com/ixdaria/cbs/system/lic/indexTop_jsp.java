/*
 * Serves a page that sets up a page context for an HTML response but writes no body of its own.
 * _jspService first screens the HTTP method, then gets the page context, session and writer, and
 * on any failure flushes or discards the buffered output before passing the error on. The page
 * context is released in every case. Two lazy getters build the expression factory and the
 * instance manager once per servlet instance, using double-checked locking on volatile fields.
 */
package com.ixdaria.cbs.system.lic;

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

public final class indexTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * LinkedHashSet keeps the three package names in the order they are added; 4 is only its
     * starting capacity.
     */
    private static final Set<String> packageImports = new LinkedHashSet<String>(4);
    /**
     * There are no single-class imports, so getClassImports returns null rather than an empty set.
     */
    private static final Set<String> classImports = null;
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;

    static {
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
    }

    public Map<String, Long> getDependants() {
        return dependants;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // The unlocked check keeps the common path lock-free. The second check inside the lock
        // stops two threads that both saw null from each creating a factory. The field is volatile
        // so that another thread reads a fully set reference.
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).
                            getExpressionFactory();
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

    public void _jspInit() {}

    public void _jspDestroy() {}

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Error dispatches skip the method filter, so an error page reached from a request with
        // any method can still render.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                            "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        try {
            response.setContentType("text/html");
            // The arguments are: no error page URL, a session needed, an 8192-byte buffer, and
            // autoflush on.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            // The values returned by these three calls are discarded; nothing below uses them.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            _jspx_out = pageContext.getOut();
        } catch (Throwable catchExc) {
            // SkipPageException means processing was stopped on purpose, so it is not treated as
            // an error.
            if (catchExc instanceof SkipPageException)
                return;
            final JspWriter out2 = _jspx_out;
            // A buffer size of 0 means the output is unbuffered and there is nothing to clear. If
            // the response is already committed, the partial page cannot be taken back, so it is
            // flushed; otherwise it is discarded so the error output starts clean.
            if (out2 != null && out2.getBufferSize() != 0)
                try {
                    if (response.isCommitted()) {
                        out2.flush();
                    } else {
                        out2.clearBuffer();
                    }
                } catch (final IOException ex) {/* No action*/}
            // pageContext is still null only if getPageContext itself failed, so the error is
            // wrapped and rethrown instead.
            if (pageContext != null) {
                pageContext.handlePageException(catchExc);
            } else {
                throw new ServletException(catchExc);
            }
        } finally {
            jspFactory.releasePageContext(pageContext);
        }
    }
}

/*
 * Serves an HTML fragment for a tab: a header div and a body div whose iframe loads
 * /cbs/system/dashboard/ShowDashboard.do, so the content comes from that separate request.
 * _jspService first filters the HTTP method, then obtains a page context and its writer and writes
 * fixed markup. On any failure other than SkipPageException, it flushes or clears the buffer
 * before handing the error to the page context. The expression factory and instance manager are
 * created on first use and cached in volatile fields shared by all requests.
 */
package com.ixdaria.cbs.system.system;

import jakarta.servlet.http.HttpServletResponse;

public final class indexTab1_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
        org.apache.jasper.runtime.JspSourceDirectives,
        org.apache.jasper.runtime.JspSourceImports
{
    /**
     * Obtained once for the class; it supplies the page context for each request and takes it back
     * afterwards.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Never assigned here, so getDependants returns null.
     */
    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    /**
     * Only package imports are recorded; with no single-class imports, getClassImports returns
     * null.
     */
    static
    {
        _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = null;
    }

    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public java.util.Map<java.lang.String, java.lang.Long> getDependants()
    {
        return _jspx_dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports()
    {
        return _jspx_imports_packages;
    }

    public java.util.Set<java.lang.String> getClassImports()
    {
        return _jspx_imports_classes;
    }

    public boolean getErrorOnELNotFound()
    {
        return false;
    }

    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory()
    {
        // Double-checked locking. The volatile field makes the object created inside the
        // synchronized block visible to threads that skip the lock. The second null check stops
        // two threads that both saw null from creating it twice.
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
        // Same double-checked pattern as _jsp_getExpressionFactory, built from this servlet's
        // config.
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

    public void _jspInit()
    {
    }

    public void _jspDestroy()
    {
    }

    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException
    {
        // Error dispatches skip the method check, so this page can still render as an error page
        // for a request made with another method.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
        {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body. Any method other than GET,
            // POST and HEAD gets 405 with the same header.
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
            response.setContentType("text/html; charset=utf-8");
            // No error page URL is given, a session is required, and the buffer is 8192 characters
            // with autoflush on; the session flag means a visit may create an HTTP session if none
            // exists.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;





            // Blank lines come first, then the markup. The iframe URL is absolute, so it only
            // resolves when the application is served under /cbs.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body with-iframe\">\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<iframe class=\"cbs-log-iframe\" src=\"/cbs/system/dashboard/ShowDashboard.do\"></iframe>\r\n</div>\r\n");
        }
        catch (final java.lang.Throwable e)
        {
            if (!(e instanceof jakarta.servlet.jsp.SkipPageException))
            {
                out = _jspx_out;
                // A zero-size buffer has nothing to flush or clear. If the response is committed,
                // headers are already sent, so the rest is flushed; otherwise partial output is
                // dropped so the error response starts clean.
                if (out != null && out.getBufferSize() != 0)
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
                    catch (final java.io.IOException ex)
                    {
                    }
                // With a page context, handlePageException applies the page's error handling;
                // without one, the error is wrapped in ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(e);
                else
                    throw new jakarta.servlet.ServletException(e);
            }
        }
        finally
        {
            // Runs on success and failure alike, including when getPageContext failed and the
            // context is still null.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

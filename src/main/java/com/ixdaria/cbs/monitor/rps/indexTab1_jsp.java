/*
 * Serves a page that writes an empty tab header and a tab body holding an iframe, which loads the
 * Obs replication log action in its own request. The class extends HttpJspBase: it reports its
 * static import sets and creates its expression factory and instance manager lazily on first use.
 * Its service method checks the request method, writes fixed markup and passes any failure to the
 * page context.
 */
package com.ixdaria.cbs.monitor.rps;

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

public final class indexTab1_jsp
extends HttpJspBase
implements JspSourceDependent,
JspSourceDirectives,
JspSourceImports
{
    private static final JspFactory _jspxFactory;
    /**
     * Never assigned here, so getDependants returns null.
     */
    private static Map<String, Long> _jspx_dependants;
    private static final Set<String> _jspx_imports_packages;
    private static final Set<String> _jspx_imports_classes;
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    static
    {
        // Runs once at class load; the package set keeps insertion order and the class import set
        // stays null.
        _jspxFactory = JspFactory.getDefaultFactory();
        _jspx_imports_packages = new LinkedHashSet<String>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = null;
    }

    @Override
    public Map<String, Long> getDependants()
    {
        return _jspx_dependants;
    }

    @Override
    public Set<String> getPackageImports()
    {
        return _jspx_imports_packages;
    }

    @Override
    public Set<String> getClassImports()
    {
        return _jspx_imports_classes;
    }

    @Override
    public boolean getErrorOnELNotFound()
    {
        return false;
    }

    /**
     * Double-checked locking: the first null test skips the lock once the factory exists, the
     * second stops two threads that both saw null from each building one, and volatile lets other
     * threads see the stored reference.
     */
    public ExpressionFactory _jsp_getExpressionFactory()
    {
        if (this._el_expressionfactory == null)
        {
            synchronized (this)
            {
                if (this._el_expressionfactory == null)
                {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    /**
     * Same lazy, locked creation as the expression factory, built from this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager()
    {
        if (this._jsp_instancemanager == null)
        {
            synchronized (this)
            {
                if (this._jsp_instancemanager == null)
                {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    public void _jspInit()
    {
    }

    public void _jspDestroy()
    {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        // Error dispatches skip the method check, so an error page can render whatever the failed
        // request's method was.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
        {
            String _jspx_method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body.
            if ("OPTIONS".equals(_jspx_method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as PUT or DELETE, gets the same Allow header with a 405
            // error.
            if (!("GET".equals(_jspx_method) || "POST".equals(_jspx_method) || "HEAD".equals(_jspx_method)))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        PageContext _jspx_page_context = null;
        JspWriter out = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session, an 8192-byte buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            // The results are discarded; the page uses none of these objects.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body with-iframe\">\r\n\t<iframe class=\"cbs-log-iframe\" src=\"/cbs/monitor/rps/showObsReplicationLog.do\"></iframe>\r\n</div>\r\n");
        }
        catch (Throwable t)
        {
            // SkipPageException ends the page without error handling.
            if (!(t instanceof SkipPageException))
            {
                // Once the response is committed the buffered output is flushed, since it can no
                // longer be withdrawn; otherwise the partial output is cleared before the error is
                // handled.
                if (out != null && out.getBufferSize() != 0)
                {
                    try
                    {
                        if (response.isCommitted())
                        {
                            out.flush();
                        } else
                        {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException e)
                    {
                        // the original failure is reported below
                    }
                }
                // Without a page context, as when getPageContext itself failed, the failure is
                // wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                {
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every path, including a SkipPageException or a rethrow, so the page context
            // always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}

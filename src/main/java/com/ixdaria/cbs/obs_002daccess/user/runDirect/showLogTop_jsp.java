/*
 * Renders the top of the run-direct log view as a servlet on the Jasper JSP runtime. After the
 * HTTP method check, _jspService copies the bean found under RunDirectLogBean into session scope
 * as EditTabsBeanRoot. It then writes a tab body div that includes listRunDirectLog.jsp. A single
 * pool of bean define handlers is created in _jspInit and released in _jspDestroy, and the page
 * context opened in _jspService is released in the finally block.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.cbs.obs.access.user.runDirect.ShowLogBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class showLogTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    private static final JspFactory _jspxFactory;
    private static Map<String, Long> _jspx_dependants;
    private static final Set<String> _jspx_imports_packages;
    /**
     * Packages and classes the page imports, in insertion order, filled once here and returned
     * unchanged by the two getters below.
     */
    private static final Set<String> _jspx_imports_classes;

    static {
        _jspxFactory = JspFactory.getDefaultFactory();
        (_jspx_imports_packages = new LinkedHashSet<String>(8)).add("java.util");
        showLogTop_jsp._jspx_imports_packages.add("java.net");
        showLogTop_jsp._jspx_imports_packages.add("jakarta.servlet");
        showLogTop_jsp._jspx_imports_packages.add("java.io");
        showLogTop_jsp._jspx_imports_packages.add("jakarta.servlet.http");
        showLogTop_jsp._jspx_imports_packages.add("jakarta.servlet.jsp");
        (_jspx_imports_classes = new LinkedHashSet<String>(2)).add("com.ixdaria.atl.jsp.IConstant");
    }

    private TagHandlerPool _005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid;
    /**
     * Volatile so the double-checked lazy setup in the getters publishes a fully built object to
     * other request threads.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    @Override
    public Map<String, Long> getDependants() {
        return showLogTop_jsp._jspx_dependants;
    }

    @Override
    public Set<String> getPackageImports() {
        return showLogTop_jsp._jspx_imports_packages;
    }

    @Override
    public Set<String> getClassImports() {
        return showLogTop_jsp._jspx_imports_classes;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved does not raise an error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // The outer test avoids the lock once the factory exists; the inner test stops two threads
        // that both saw null from creating it twice.
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = showLogTop_jsp._jspxFactory.getJspApplicationContext(
                            this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    @Override
    public void _jspInit() {
        // Needs the servlet config, so the pool is built at init time; _jspService depends on it
        // being set first.
        this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
    }

    @Override
    public void _jspDestroy() {
        this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid.release();
    }

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        // Error dispatches bypass the method check so this page can render as part of error
        // handling for any method.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Methods other than GET, POST and HEAD, for example DELETE, get status 405 with the
            // Allow header; OPTIONS above gets only the header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        final showLogTop_jsp this2 = this;
        JspWriter _jspx_out = null;
        JspWriter out = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is needed, an 8192-character buffer and autoflush on.
            pageContext = showLogTop_jsp._jspxFactory.getPageContext(this, request, response, null,
                    true, 8192, true);
            final ServletContext application = pageContext.getServletContext();
            final ServletConfig config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            // Both names hold the same writer; the catch block uses out to decide whether buffered
            // output is flushed or cleared.
            _jspx_out = (out = pageContext.getOut());
            _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid
                    .get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
            // A null parent places the define tag at the top level of this page, not inside an
            // html tag.
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            // This is the same session id the option page uses, but here the bean comes from
            // RunDirectLogBean and is typed as ShowLogBean, so the session entry EditTabsBeanRoot
            // holds whichever of the two pages ran last.
            _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
            _jspx_th_bean_005fdefine_005f0.setName("RunDirectLogBean");
            _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.runDirect.ShowLogBean");
            _jspx_th_bean_005fdefine_005f0.setToScope("session");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // An end result of 5 asks to skip the rest of the page, so nothing more is written and
            // the handler is not returned to its pool.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                return;
            }
            this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid
                    .reuse(_jspx_th_bean_005fdefine_005f0);
            ShowLogBean EditTabsBeanRoot = null;
            // findAttribute searches page, request, session and application scope in order and
            // finds the session copy just stored.
            EditTabsBeanRoot = (ShowLogBean) pageContext.findAttribute("EditTabsBeanRoot");
            _jspx_out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
            // The path has no leading slash, so it is resolved against this page's own directory;
            // flush false leaves the buffer unflushed before the include writes into it.
            JspRuntimeLibrary.include(request, response,
                    "listRunDirectLog.jsp", out, false);
            _jspx_out.write("\t\r\n</div>");
        } catch (Throwable t) {
            // SkipPageException only means a tag stopped the page, so it is not treated as an
            // error.
            if (!(t instanceof SkipPageException)) {
                _jspx_out = out;
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        // Output already committed to the client is flushed because it cannot be
                        // withdrawn; otherwise the buffer is cleared so partial output does not
                        // come before the error output. An IOException here is ignored.
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        } else {
                            _jspx_out.clearBuffer();
                        }
                    } catch (IOException ex) {
                    }
                }
                // Without a page context the throwable is wrapped in a ServletException instead of
                // going to the page's error handling.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit from the try block, including the early return after the define
            // tag.
            showLogTop_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }
}

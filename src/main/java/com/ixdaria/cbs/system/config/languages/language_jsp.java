/*
 * Renders the language configuration page. Outside error dispatch it first filters the HTTP
 * method. It then defines two Struts bean aliases in request scope, includes the shared
 * /atl/listTable.jsp table, and emits a jQuery script. That script makes the table body sortable
 * and, after each drag, moves a localized default marker onto the first row's Language cell. Tag
 * handler pools are created in _jspInit and released in _jspDestroy, and each request borrows
 * DefineTag handlers from them. Errors clear or flush the output buffer before being passed to the
 * page context's exception handling.
 */
package com.ixdaria.cbs.system.config.languages;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.WebResources;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

public final class language_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Set once in the static block and used on every request to obtain and release the page
     * context.
     */
    private static final JspFactory _jspxFactory;
    
    private static Map<String, Long> _jspx_dependants;
    
    /**
     * Filled in the static block; the two import sets are exposed unchanged through
     * getPackageImports and getClassImports.
     */
    private static final Set<String> _jspx_imports_packages;
    
    private static final Set<String> _jspx_imports_classes;
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;
    /**
     * Both pools are created in _jspInit and released in _jspDestroy, so they are only valid
     * between those two calls.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_name_id;
    private TagHandlerPool _jspx_tagPool_bean_define_name_id;
    
    public Map<String, Long> getDependants() {
        return language_jsp._jspx_dependants;
    }
    
    public Set<String> getPackageImports() {
        return language_jsp._jspx_imports_packages;
    }
    
    public Set<String> getClassImports() {
        return language_jsp._jspx_imports_classes;
    }
    
    public boolean getErrorOnELNotFound() {
        return false;
    }
    
    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built factory, and the lock ensures it is created at most once per servlet instance.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }
    
    /**
     * Same lazy, once-per-instance creation as the expression factory, keyed on this servlet's
     * configuration.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }
    
    public void _jspInit() {
        this._jspx_tagPool_bean_define_value_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_define_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }
    
    public void _jspDestroy() {
        this._jspx_tagPool_bean_define_value_type_toScope_name_id.release();
        this._jspx_tagPool_bean_define_name_id.release();
    }
    
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        // The method filter is skipped for error dispatches, so an error page forwarded here from
        // any method still renders.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS gets only the Allow header and no body; the page content is not produced.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT, gets a 405 error that carries the same Allow
            // header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        final language_jsp this2 = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL is given; a session is required, and the output uses an 8192-byte
            // autoflushing buffer that the catch block may later clear.
            final PageContext pageContext2 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext2;
            pageContext2.getServletContext();
            pageContext2.getServletConfig();
            pageContext2.getSession();
            final JspWriter _jspx_out2 = pageContext2.getOut();
            _jspx_out = _jspx_out2;
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\r\n");
            _jspx_out2.write(13);
            _jspx_out2.write(10);
            // Each handler is borrowed from a pool and configured, and it goes back to the pool
            // only after doEndTag returns.
            final DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_value_type_toScope_name_id.get(DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent(null);
            // Exposes the ShowConfigurationIndexBean attribute under a second name in request
            // scope, which the included table page shares.
            _jspx_th_bean_define_0.setId("ListTableBeanRoot");
            _jspx_th_bean_define_0.setName("ShowConfigurationIndexBean");
            _jspx_th_bean_define_0.setToScope("request");
            _jspx_th_bean_define_0.doStartTag();
            // An end-tag result of 5 is SKIP_PAGE; the rest of the page is abandoned, though the
            // finally block still releases the page context.
            if (_jspx_th_bean_define_0.doEndTag() == 5) {
                return;
            }
            this._jspx_tagPool_bean_define_value_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
            // The lookup result is discarded; the define tag has already stored the attribute.
            _jspx_page_context.findAttribute("ListTableBeanRoot");
            _jspx_out2.write(13);
            _jspx_out2.write(10);
            final DefineTag _jspx_th_bean_define_2 = (DefineTag)this._jspx_tagPool_bean_define_name_id.get(DefineTag.class);
            _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_2.setParent(null);
            _jspx_th_bean_define_2.setId("ListTableBeanNest");
            // The value is the literal text, not a property lookup, so the attribute is exactly
            // the string editConfigBean.languageTable.
            _jspx_th_bean_define_2.setValue("editConfigBean.languageTable");
            _jspx_th_bean_define_2.setType("java.lang.String");
            _jspx_th_bean_define_2.setToScope("request");
            _jspx_th_bean_define_2.doStartTag();
            if (_jspx_th_bean_define_2.doEndTag() == 5) {
                return;
            }
            this._jspx_tagPool_bean_define_name_id.reuse(_jspx_th_bean_define_2);
            final String listTableNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
            _jspx_out2.write(13);
            _jspx_out2.write(10);
            // Includes the shared table renderer without flushing this page's buffer first, so the
            // preceding output stays buffered.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", _jspx_out2, false);
            _jspx_out2.write("\r\n<script type=\"text/javascript\">\r\n");
            _jspx_out2.write("\r\n");
            // Builds a JavaScript string of a space, the localized default label, and brackets.
            // For example, a label of Default yields " [Default]".
            _jspx_out2.write("var DEFAULT_TAG = \" \" + \"[");
            // The localized text goes through StringUtil.escapeUnicode before being placed inside
            // the JavaScript string literal.
            _jspx_out2.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.config.language.Default")));
            _jspx_out2.write("]\";\r\n");
            _jspx_out2.write("$(function() {\r\n");
            _jspx_out2.write("\t$('#");
            // The TableID request attribute is written unescaped into the jQuery selector; if it
            // is missing, JspWriter prints "null".
            _jspx_out2.print(request.getAttribute("TableID"));
            _jspx_out2.write(" tbody').sortable({\r\n");
            _jspx_out2.write("\t\tupdate: function(event, ui) {\r\n");
            _jspx_out2.write("\t\t\tvar i = 0;\r\n");
            // The counter i tracks row position. Each row's Language divs have the marker
            // stripped, and only row 0 gets it appended again.
            _jspx_out2.write("\t\t\t$(\"tbody.atl-sortable.ui-sortable tr\").each(function() { ");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\t\t\t\t$(this).find(\"td\").each(function() { ");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\t\t\t\t\tif ($(this).attr(\"data-label\") != \"Language\") {\r\n");
            _jspx_out2.write("\t\t\t\t\t\treturn;\r\n");
            _jspx_out2.write("\t\t\t\t\t}\r\n");
            _jspx_out2.write("\t\t\t\t\t$(this).find(\"div\").each(function() { ");
            _jspx_out2.write("\r\n");
            _jspx_out2.write("\t\t\t\t\t\tvar sLanguage = $(this).html();\r\n");
            _jspx_out2.write("\t\t\t\t\t\tvar iDefaultIdx = sLanguage.indexOf(DEFAULT_TAG);\r\n");
            _jspx_out2.write("\t\t\t\t\t\tif (iDefaultIdx != -1) {\r\n");
            _jspx_out2.write("\t\t\t\t\t\t\tsLanguage = sLanguage.substring(0, iDefaultIdx);\r\n");
            _jspx_out2.write("\t\t\t\t\t\t}\r\n");
            _jspx_out2.write("\t\t\t\t\t\tif (i == 0) {\r\n");
            _jspx_out2.write("\t\t\t\t\t\t\tsLanguage += DEFAULT_TAG;\r\n");
            _jspx_out2.write("\t\t\t\t\t\t}\r\n");
            _jspx_out2.write("\t\t\t\t\t\t$(this).html(sLanguage);\r\n");
            // Once the second row has been cleared, the inner jQuery each loop stops early.
            _jspx_out2.write("\t\t\t\t\t\tif (i == 1) {\r\n");
            _jspx_out2.write("\t\t\t\t\t\t\treturn false;\r\n");
            _jspx_out2.write("\t\t\t\t\t\t}\r\n");
            _jspx_out2.write("\t\t\t\t\t});\r\n");
            _jspx_out2.write("\t\t\t\t});\r\n");
            // The outer loop also stops after the second row, so rows beyond it are never touched.
            _jspx_out2.write("\t\t\t\tif (i == 1) {\r\n");
            _jspx_out2.write("\t\t\t\t\treturn false;\r\n");
            _jspx_out2.write("\t\t\t\t}\r\n");
            _jspx_out2.write("\t\t\t\ti++;\r\n");
            _jspx_out2.write("\t\t\t});\r\n");
            _jspx_out2.write("\t\t}\r\n");
            _jspx_out2.write("\t});\r\n");
            _jspx_out2.write("});\r\n");
            _jspx_out2.write("</script>\r\n");
        }
        catch (final Throwable t) {
            // SkipPageException means processing deliberately stopped, so it ends the request
            // without error handling.
            if (t instanceof SkipPageException) {
                return;
            }
            final JspWriter out = _jspx_out;
            // If part of the response has already been committed, the rest is flushed; otherwise
            // the buffered partial page is discarded so the error output starts clean.
            // IOExceptions here are ignored.
            if (out != null && out.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        out.flush();
                    }
                    else {
                        out.clearBuffer();
                    }
                }
                catch (final IOException ex) {}
            }
            // When a page context exists, it handles the exception, for example by forwarding to
            // an error page.
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(t);
                return;
            }
            // Reached only if the failure happened before the page context was obtained.
            throw new ServletException(t);
        }
        finally {
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    static {
        // Runs once when the class loads, before any request, so the factory and import sets are
        // ready for _jspService.
        _jspxFactory = JspFactory.getDefaultFactory();
        _jspx_imports_packages = new LinkedHashSet<>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<>(4);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }
}

/*
 * Renders the run-direct restore option page as a servlet on the Jasper JSP runtime. _jspService
 * checks the HTTP method and opens a page context. It then writes an html tag whose body emits the
 * head includes, copies the RunDirectOptionBean into session scope, renders the form through
 * _jspx_meth_html_005fform_005f0, and writes a script whose content depends on two flags of that
 * bean. Tag handlers come from three pools that _jspInit creates and _jspDestroy releases, so
 * _jspInit must run before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.tomcat.InstanceManager;

public final class runDirectOption_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    private static final JspFactory _jspxFactory;
    private static Map<String, Long> _jspx_dependants;
    /**
     * Packages and classes the page imports, kept in insertion order, filled once in the static
     * block and handed to the runtime through getPackageImports and getClassImports.
     */
    private static final Set<String> _jspx_imports_packages;
    private static final Set<String> _jspx_imports_classes;

    static {
        _jspxFactory = JspFactory.getDefaultFactory();
        (_jspx_imports_packages = new LinkedHashSet<String>(6)).add("jakarta.servlet");
        runDirectOption_jsp._jspx_imports_packages.add("java.io");
        runDirectOption_jsp._jspx_imports_packages.add("jakarta.servlet.http");
        runDirectOption_jsp._jspx_imports_packages.add("jakarta.servlet.jsp");
        (_jspx_imports_classes = new LinkedHashSet<String>(3)).add("com.ixdaria.atl.jsp.IConstant");
        runDirectOption_jsp._jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    }

    /**
     * One pool per tag use on the page; a handler is taken with get, given back with reuse only
     * after a normal end, and every pool is released in _jspDestroy.
     */
    private TagHandlerPool _005fjspx_tagPool_html_005ftag;
    private TagHandlerPool _005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid;
    private TagHandlerPool _005fjspx_tagPool_html_005fform_0026_005faction;
    /**
     * Volatile so the double-checked lazy setup in the two getters below gives other request
     * threads a fully built object.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return runDirectOption_jsp._jspx_dependants;
    }

    @Override
    public Set<String> getPackageImports() {
        return runDirectOption_jsp._jspx_imports_packages;
    }

    @Override
    public Set<String> getClassImports() {
        return runDirectOption_jsp._jspx_imports_classes;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved does not raise an error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // The unsynchronised test skips the lock once the factory is set; the second test inside
        // the lock stops two threads that both saw null from creating it twice.
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = runDirectOption_jsp._jspxFactory.getJspApplicationContext(
                            this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    public InstanceManager _jsp_getInstanceManager() {
        // Same lazy pattern as above, for the instance manager taken from this servlet's config.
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
        // The pools need the servlet config, which is available only once the servlet is
        // initialised, so they are built here and not in a constructor.
        this._005fjspx_tagPool_html_005ftag = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_tagPool_html_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(this
                .getServletConfig());
    }

    @Override
    public void _jspDestroy() {
        // Releases all pooled handlers; no request may use the pools after this.
        this._005fjspx_tagPool_html_005ftag.release();
        this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid.release();
        this._005fjspx_tagPool_html_005fform_0026_005faction.release();
    }

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        // Error dispatches skip the method check so an error page can render for a request of any
        // method.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS is answered with just the Allow header and no body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT, gets status 405 with the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        final runDirectOption_jsp this2 = this;
        JspWriter _jspx_out = null;
        JspWriter out = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is needed, the buffer holds 8192 characters and
            // autoflush is on.
            pageContext = runDirectOption_jsp._jspxFactory.getPageContext(this, request, response, null,
                    true, 8192, true);
            final ServletContext application = pageContext.getServletContext();
            final ServletConfig config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            _jspx_out = pageContext.getOut();
            out = _jspx_out;
            _jspx_out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // 13 and 10 write a CR LF pair; 9 further down writes a tab.
            _jspx_out.write(13);
            _jspx_out.write(10);
            final HtmlTag _jspx_th_html_005ftag_005f0 = (HtmlTag) this._005fjspx_tagPool_html_005ftag
                    .get(HtmlTag.class);
            _jspx_th_html_005ftag_005f0.setPageContext(pageContext);
            _jspx_th_html_005ftag_005f0.setParent(null);
            final int _jspx_eval_html_005ftag_005f0 = _jspx_th_html_005ftag_005f0.doStartTag();
            // A start result of 0 means skip the body; otherwise the body is written and repeated
            // while doAfterBody returns 2, the value that asks for another pass.
            if (_jspx_eval_html_005ftag_005f0 != 0) {
                do {
                    _jspx_out.write(" \r\n<head> \r\n");
                    // Includes run with flush false, so the page buffer is not flushed before each
                    // included resource writes into it.
                    JspRuntimeLibrary.include(request, response,
                            "/atl/include.jsp", out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    JspRuntimeLibrary.include(request, response,
                            "/include.jsp", out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    JspRuntimeLibrary.include(request, response,
                            "/jsp/js_variable.jsp", out, false);
                    _jspx_out.write("\r\n</head>\r\n<body>\r\n");
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    JspRuntimeLibrary.include(request, response,
                            "/atl/bodyInclude.jsp", out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    // Copies the bean found under the name RunDirectOptionBean into session scope
                    // under the id EditTabsBeanRoot, typed as RunDirectOptionBean.
                    final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid
                            .get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
                    _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005ftag_005f0);
                    _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_005fdefine_005f0
                            .setName("RunDirectOptionBean");
                    _jspx_th_bean_005fdefine_005f0
                            .setType("com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean");
                    _jspx_th_bean_005fdefine_005f0.setToScope("session");
                    _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // An end result of 5 asks to skip the rest of the page, so the method returns
                    // at once and this handler is not given back to its pool.
                    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        return;
                    }
                    this._005fjspx_tagPool_bean_005fdefine_0026_005fvalue_005ftype_005fto_005ftoScope_005fname_005fid
                            .reuse(_jspx_th_bean_005fdefine_005f0);
                    RunDirectOptionBean EditTabsBeanRoot = null;
                    // findAttribute searches page, request, session and application scope in that
                    // order and finds the copy just put in session scope; the bean is read only by
                    // the two flag checks in the script.
                    EditTabsBeanRoot = (RunDirectOptionBean) pageContext.findAttribute("EditTabsBeanRoot");
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    // The form method returns true only when the form tag asked to skip the page;
                    // control then falls to the return below and no script is written.
                    if (!this._jspx_meth_html_005fform_005f0(_jspx_th_html_005ftag_005f0, pageContext)) {
                        _jspx_out.write("\r\n</body>\r\n<script type=\"text/javascript\">\r\nfunction changeType(type) {\r\n\t");
                        _jspx_out.write(13);
                        _jspx_out.write(10);
                        _jspx_out.write(9);
                        // When isMigrateByVMotionEnabled is false, changeType gets code that
                        // enables the migrateByVMotion control only for type alt and disables it
                        // for any other type; otherwise the function body is empty.
                        if (!EditTabsBeanRoot.isMigrateByVMotionEnabled()) {
                            _jspx_out
                                    .write("\r\n\tif (type == 'alt'){\r\n\t\t$('#migrateByVMotion').removeAttr('disabled');\r\n\t} else {\r\n\t\t$('#migrateByVMotion').attr('disabled', 'disabled');\r\n\t}\r\n\t");
                        }
                        _jspx_out.write(13);
                        _jspx_out.write(10);
                        _jspx_out.write(9);
                        _jspx_out.write("\r\n}\r\n\r\nfunction ");
                        // Each handler name is the RightBtn request attribute followed by a digit,
                        // so for an attribute value btn the script defines btn0 to btn3; a missing
                        // attribute is printed as the text null.
                        _jspx_out.print(request
                                .getAttribute("RightBtn"));
                        // Handler 0 stores the pressed button's name in callTrigger and submits,
                        // then starts the overlay loader and disables every input whose name
                        // starts with RightBtn so they cannot be pressed again during the request.
                        _jspx_out
                                .write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n\t");
                        _jspx_out
                                .write("\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n}\r\n\r\nfunction ");
                        _jspx_out.print(request
                                .getAttribute("RightBtn"));
                        _jspx_out.write("1(input) {\r\n\t");
                        // If the bean does not allow an alternative destination, handler 1 shows
                        // the not-supported alert and returns without submitting when restoreDest
                        // is alt.
                        if (!EditTabsBeanRoot.isAllowAltDest()) {
                            _jspx_out
                                    .write("\r\n\t\tif (input.form.elements[\"restoreDest\"].value == \"alt\") {\r\n\t\t\talert(RUN_DIRECT_ALT_LOCATION_NOT_SUPPORTED);\r\n\t\t\treturn;\r\n\t\t}\r\n\t");
                        }
                        _jspx_out
                                .write("\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\t\r\n}\r\n\r\nfunction ");
                        _jspx_out.print(request
                                .getAttribute("RightBtn"));
                        _jspx_out.write("2(input) {\r\n\t");
                        // Handler 2 sends the form through the ajax helper with the button name
                        // instead of submitting the page.
                        _jspx_out.write("\r\n\tajax(input.form, input.name, \"");
                        _jspx_out.print("[Error]");
                        _jspx_out
                                .write("\", null, true);\r\n}\r\n\r\nfunction ");
                        _jspx_out.print(request
                                .getAttribute("RightBtn"));
                        _jspx_out.write("3(input) {\r\n\topenHelpWindowWithPost('");
                        _jspx_out.print("");
                        _jspx_out.write("', '");
                        _jspx_out.print("");
                        _jspx_out.write("', '");
                        _jspx_out.print("");
                        _jspx_out.write("', '");
                        // Handler 3 passes the ordinal of the
                        // BACKUP_RESTORE_RUNDIRECT_RESTORE_OPTION help mapping as its last
                        // argument, so reordering that enum's constants changes the value the help
                        // window receives.
                        _jspx_out
                                .print(IHelpConstant$Mapping.BACKUP_RESTORE_RUNDIRECT_RESTORE_OPTION.ordinal());
                        _jspx_out.write("');\r\n}\r\n</script>\r\n");
                        // continue jumps to the loop test, so doAfterBody decides whether the html
                        // body is written again.
                        continue;
                    }
                    return;
                } while (_jspx_th_html_005ftag_005f0.doAfterBody() == 2);
            }
            // Reached after the body loop; the html handler returns to its pool only on a normal
            // end.
            if (_jspx_th_html_005ftag_005f0.doEndTag() == 5) {
                return;
            }
            this._005fjspx_tagPool_html_005ftag.reuse(_jspx_th_html_005ftag_005f0);
        } catch (Throwable t) {
            // SkipPageException only signals that a tag stopped the page, so it is not reported as
            // an error.
            if (!(t instanceof SkipPageException)) {
                _jspx_out = out;
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        // Output already sent to the client cannot be withdrawn, so it is flushed;
                        // otherwise the buffer is cleared so partial page output does not come
                        // before the error output. An IOException here is ignored so the original
                        // throwable is still handled.
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        } else {
                            _jspx_out.clearBuffer();
                        }
                    } catch (IOException ex) {
                    }
                }
                // handlePageException passes the throwable to the page's error handling; without a
                // page context it is wrapped in a ServletException instead.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit from the try block, including the early returns inside it.
            runDirectOption_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the Struts form that posts to the run-direct option action, with the edit tabs page
     * included as its body, using the same start, repeat and end protocol as the html tag. Returns
     * true when the rest of the page must be skipped, and false after the handler has gone back to
     * its pool.
     */
    private boolean _jspx_meth_html_005fform_005f0(final JspTag _jspx_th_html_005ftag_005f0,
            final PageContext pageContext) throws Throwable {
        final JspWriter _jspx_out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final FormTag _jspx_th_html_005fform_005f0 = (FormTag) this._005fjspx_tagPool_html_005fform_0026_005faction
                .get(FormTag.class);
        _jspx_th_html_005fform_005f0.setPageContext(pageContext);
        // The parent is the enclosing html tag, received as a JspTag and cast to Tag.
        _jspx_th_html_005fform_005f0.setParent((Tag) _jspx_th_html_005ftag_005f0);
        _jspx_th_html_005fform_005f0.setAction("/obs/access/user/runDirect/runDirectOption");
        final int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
        if (_jspx_eval_html_005fform_005f0 != 0) {
            do {
                _jspx_out.write(13);
                _jspx_out.write(10);
                _jspx_out.write(9);
                // Writes through the writer taken from pageContext, the same one _jspService uses,
                // so the form output lands inside the html body.
                JspRuntimeLibrary.include(request, response,
                        "/atl/editTabs.jsp", _jspx_out, false);
                _jspx_out.write(13);
                _jspx_out.write(10);
            } while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_tagPool_html_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
        return false;
    }
}

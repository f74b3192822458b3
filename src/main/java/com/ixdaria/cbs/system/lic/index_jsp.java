/*
 * Renders the license page as UTF-8 HTML. The head pulls in shared includes and defines the
 * session bean EditTabsBeanRoot from ShowLicenseIndexBean. It also writes inline JavaScript that
 * checks the licensee name and key fields, with extra checks emitted only when the system
 * parameter isEnableRdr is set. The body adds the menu and then the edit tabs, either inside a
 * multipart form posting to /system/ShowLicense or bare, depending on the bean's useForm. Tag
 * handlers come from four pools that _jspInit creates and _jspDestroy releases. Each render helper
 * returns true when its tag asks to skip the rest of the page, and _jspService then returns at
 * once.
 */
package com.ixdaria.cbs.system.lic;

import com.ixdaria.rdr.core.Config;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class index_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    private static final JspFactory jspFactory;
    private static Map<String, Long> dependants;
    private static final Set<String> packageImports;
    private static final Set<String> classImports;
    /**
     * There is one pool per Struts tag class. The pools are null until _jspInit runs, so that must
     * happen before any _jspService call.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;

    static {
        jspFactory = JspFactory.getDefaultFactory();
        (packageImports = new LinkedHashSet<String>(4)).add("jakarta.servlet");
        index_jsp.packageImports.add("jakarta.servlet.http");
        index_jsp.packageImports.add("jakarta.servlet.jsp");
        (classImports = new LinkedHashSet<String>(3)).add("com.ixdaria.atl.jsp.IConstant");
        index_jsp.classImports.add("com.ixdaria.cbs.help.IHelpConstant");
    }

    public Map<String, Long> getDependants() {
        return index_jsp.dependants;
    }

    public Set<String> getPackageImports() {
        return index_jsp.packageImports;
    }

    public Set<String> getClassImports() {
        return index_jsp.classImports;
    }

    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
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

    public void _jspInit() {
        this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases the pools that _jspInit created; none of them may be used after this runs.
     */
    public void _jspDestroy() {
        this.htmlTagPool.release();
        this.defineTagPool.release();
        this.equalTagPool.release();
        this.formTagPool.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        try {
            // The charset is set before the page context obtains its writer, so all output below
            // is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            pageContext = index_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            final JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // The character codes 13, 10 and 9 are CR, LF and tab, written one character at a
            // time.
            out.write(13);
            out.write(10);
            // HtmlTag wraps the whole document. Its body is written inside the do-while and
            // repeats only while doAfterBody returns 2.
            final HtmlTag t0 = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
            t0.setPageContext(pageContext);
            t0.setParent(null);
            // doStartTag() 0 = SKIP_BODY, doAfterBody() 2 = EVAL_BODY_AGAIN, doEndTag() 5 = SKIP_PAGE
            int _jspx_eval = t0.doStartTag();
            if (_jspx_eval != 0) {
                do {
                    out.write("\r\n<head>\r\n\t");
                    // Includes are done with flush false, so the output buffered so far is not
                    // committed before each included page writes.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // DefineTag reads the bean named ShowLicenseIndexBean as an IndexBean and
                    // stores it in session scope as EditTabsBeanRoot. Both EqualTag tests below
                    // read useForm from that name, so this must run before them.
                    final DefineTag t2 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                    t2.setPageContext(pageContext);
                    t2.setParent(t0);
                    t2.setId("EditTabsBeanRoot");
                    t2.setName("ShowLicenseIndexBean");
                    t2.setType("com.ixdaria.cbs.system.lic.IndexBean");
                    t2.setToScope("session");
                    t2.doStartTag();
                    // When the end tag returns 5, the page stops here. t2 is then not given back
                    // to its pool, but the finally block still releases the page context.
                    if (t2.doEndTag() == 5) {
                        return;
                    }
                    this.defineTagPool.reuse(t2);
                    final IndexBean editTabsBeanRoot = (IndexBean)pageContext.findAttribute("EditTabsBeanRoot");
                    out.write("\r\n\t<script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\taddPageContent();\r\n\t});\r\n\r\n\tfunction validateInput() {\r\n\t\tform = document.forms[0];\r\n\t\tif (!validObsLicNameNKey()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validRdrLicNameNKey()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction validObsLicNameNKey() {\r\n\t\tif (document.forms[0].elements[\"licForm.licensee\"].value.length == 0) {\r\n\t\t\talert(EMPTY_LICENSEE_NAME);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (document.forms[0].elements[\"licForm.key\"].value.length == 0) {\r\n\t\t\talert(EMPTY_LICENSEE_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction validRdrLicNameNKey() {\r\n\t\t");
                    out.write("\r\n\t\t");
                    // This is evaluated on the server for each request. When isEnableRdr is false,
                    // the browser's validRdrLicNameNKey only returns true. The emitted checks skip
                    // a field that is absent from the form, and alert only when it is present and
                    // empty.
                    if (Config.getSystemParam().isEnableRdr()) {
                        out.write("\r\n\t\tif (document.forms[0].elements[\"editLicenseBean.licenseeName\"] != null && document.forms[0].elements[\"editLicenseBean.licenseeName\"].value.length == 0) {\r\n\t\t\talert(EMPTY_LICENSEE_NAME);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (document.forms[0].elements[\"editLicenseBean.licenseKey\"] != null && document.forms[0].elements[\"editLicenseBean.licenseKey\"].value.length == 0) {\r\n\t\t\talert(EMPTY_LICENSEE_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                    }
                    out.write("\r\n\t\t");
                    // The dialog wraps an iframe and then shrinks itself by fixed margins; for
                    // example, width 600 and height 400 give a container of 575 by 395. The title
                    // bar is hidden when the dialog opens.
                    out.write("\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction showTopBox(url, width, height) {\r\n\t\tvar frameid = \"iframeEdit\";\r\n\t\tvar $iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"' + url + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\t$iframe.appendTo(frameContainer);\r\n\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\ttitle: \"\",\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\t");
                    out.write("\r\n\t\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t}).width(width - 25).height(height - 5);\r\n\t\treturn false;\r\n\t}\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    // cbProxyOnChange is a generator state machine. If the checkbox is checked
                    // (state 0 to 3), it awaits validateProxySettings(). A truthy result goes to
                    // state 7, which checks both #rdrProxyBox and #proxyBox and falls through to 9
                    // and then the end. A falsy result unchecks only the clicked box. An unchecked
                    // box jumps to state 11, which clears both boxes and falls through to the end.
                    out.write("\r\n\tfunction cbProxyOnChange(_x) {\r\n\t\treturn _cbProxyOnChange.apply(this, arguments);\r\n\t}\r\n\r\n\tfunction _cbProxyOnChange() {\r\n\t\t_cbProxyOnChange = _asyncToGenerator(\r\n\t\t/*#__PURE__*/\r\n\t\tregeneratorRuntime.mark(function _callee(me) {\r\n\t\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\t\twhile (1) {\r\n\t\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\t\tif (!$(me).is(':checked')) {\r\n\t\t\t\t\t\t\t\t_context.next = 11;\r\n\t\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t\t_context.next = 3;\r\n\t\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\t\tcase 3:\r\n\t\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t\t_context.next = 7;\r\n\t\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t\tme.checked = false;\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\r\n\t\t\t\t\t\tcase 7:\r\n\t\t\t\t\t\t\t$(\"#rdrProxyBox\").prop(\"checked\", true);\r\n\t\t\t\t\t\t\t$(\"#proxyBox\").prop(\"checked\", true);\r\n\r\n\t\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t\t_context.next = 13;\r\n\t\t\t\t\t\t\tbreak;\r\n\r\n\t\t\t\t\t\tcase 11:\r\n\t\t\t\t\t\t\t$(\"#rdrProxyBox\").prop(\"checked\", false);\r\n\t\t\t\t\t\t\t$(\"#proxyBox\").prop(\"checked\", false);\r\n\r\n\t\t\t\t\t\tcase 13:\r\n\t\t\t\t\t\tcase \"end\":\r\n");
                    out.write("\t\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}, _callee);\r\n\t\t})\r\n\t\t);\r\n\t\treturn _cbProxyOnChange.apply(this, arguments);\r\n\t}\r\n\t");
                    out.write("\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
                    out.write("\r\n\t<div id=\"cbs-page-content\">\r\n\t\t");
                    // Both EqualTag tests run in turn, one for "true" and one for "false". A
                    // useForm value other than these two renders no edit tabs at all.
                    if (this.renderEqualUseFormTrue(t0, pageContext)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (this.renderEqualUseFormFalse(t0, pageContext)) {
                        return;
                    }
                    out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
                    // The function names are built from the request attribute RightBtn plus the
                    // suffixes 0, 1 and 2; for example, "btn" yields btn0, btn1 and btn2. If the
                    // attribute is absent, print writes the text "null".
                    out.print(request.getAttribute("RightBtn"));
                    // Handler 0 submits through ajax only when isUpdateable() and validateInput()
                    // both pass. Handler 1 submits without checks, and handler 2 opens the help
                    // window.
                    out.write("0(input) {\r\n\t\tif (!isUpdateable()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (validateInput()) {\r\n\t\t\t");
                    out.write("\r\n\t\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t\t");
                    out.write("\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', getHelpPageId());\r\n\t\t");
                    out.write("\r\n\t}\r\n\t</script>\r\n</body>\r\n");
                } while (t0.doAfterBody() == 2);
            }
            // The html tag is returned to its pool only after a normal end; a result of 5 ends the
            // page without reuse.
            if (t0.doEndTag() == 5) {
                return;
            }
            this.htmlTagPool.reuse(t0);
        } catch (Throwable catchExc) {
            // This error handling matches the usual page path: skip requests end quietly,
            // committed output is flushed and uncommitted output is cleared, then the exception
            // goes to the page context or is wrapped when there is none.
            if (catchExc instanceof SkipPageException)
                return;
            final JspWriter out2 = _jspx_out;
            if (out2 != null && out2.getBufferSize() != 0)
                try {
                    if (response.isCommitted()) {
                        out2.flush();
                    }
                    else {
                        out2.clearBuffer();
                    }
                }
                catch (IOException ex) {/* No action*/}
            if (pageContext != null) {
                pageContext.handlePageException(catchExc);
            } else {
                throw new ServletException(catchExc);
            }
        } finally {
            index_jsp.jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Tests whether EditTabsBeanRoot.useForm equals "true", and if so renders the form wrapper as
     * its body. It returns true only when this tag or the nested form asks to skip the rest of the
     * page. In that case the tag is not returned to the pool, and the caller must stop writing.
     */
    private boolean renderEqualUseFormTrue(final JspTag t0, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest httpServletRequest = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse httpServletResponse = (HttpServletResponse)pageContext.getResponse();
        final EqualTag t2 = (EqualTag)this.equalTagPool.get(EqualTag.class);
        t2.setPageContext(pageContext);
        t2.setParent((Tag)t0);
        t2.setName("EditTabsBeanRoot");
        t2.setProperty("useForm");
        t2.setValue("true");
        int _jspx_eval = t2.doStartTag();
        if (_jspx_eval != 0) {
            do {
                out.write("\r\n\t\t\t");
                // A skip request from the nested form is passed straight up, before this tag's
                // doEndTag or reuse.
                if (this.renderHtmlForm(t2, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t");
            } while (t2.doAfterBody() == 2);
        }
        if (t2.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(t2);
        return false;
    }

    /**
     * Opens a Struts form posting to /system/ShowLicense as multipart/form-data, and writes the
     * included edit tabs as the form body. It returns true only when the form's end tag asks to
     * skip the page; otherwise it gives the handler back to formTagPool and returns false.
     */
    private boolean renderHtmlForm(final JspTag t2, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest httpServletRequest = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse httpServletResponse = (HttpServletResponse)pageContext.getResponse();
        final FormTag t3 = (FormTag)this.formTagPool.get(FormTag.class);
        t3.setPageContext(pageContext);
        t3.setParent((Tag)t2);
        t3.setAction("/system/ShowLicense");
        t3.setEnctype("multipart/form-data");
        final int _jspx_eval_html_1 = t3.doStartTag();
        if (_jspx_eval_html_1 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                JspRuntimeLibrary.include(httpServletRequest, httpServletResponse, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t\t");
            } while (t3.doAfterBody() == 2);
        }
        if (t3.doEndTag() == 5) {
            return true;
        }
        this.formTagPool.reuse(t3);
        return false;
    }

    /**
     * This is the counterpart for useForm equal to "false". It writes the same editTabs.jsp
     * include with no form around it. The EqualTag comes from the same pool, and the true/false
     * return means the same as in renderEqualUseFormTrue.
     */
    private boolean renderEqualUseFormFalse(final JspTag t2, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest httpServletRequest = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse httpServletResponse = (HttpServletResponse)pageContext.getResponse();
        final EqualTag t3 = (EqualTag)this.equalTagPool.get(EqualTag.class);
        t3.setPageContext(pageContext);
        t3.setParent((Tag)t2);
        t3.setName("EditTabsBeanRoot");
        t3.setProperty("useForm");
        t3.setValue("false");
        final int _jspx_eval_html_2 = t3.doStartTag();
        if (_jspx_eval_html_2 != 0) {
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(httpServletRequest, httpServletResponse, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (t3.doAfterBody() == 2);
        }
        if (t3.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(t3);
        return false;
    }
}

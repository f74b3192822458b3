/*
 * Serves an HTML page for editing a broadcast held in the EditSysBroadcastBean bean, built from
 * Struts bean and nested tags. Each request first passes an HTTP method check, then gets a page
 * context, writes a script block and renders the form body inside a nested root tag bound to that
 * bean. The form has a recipient table pulled in from /atl/listTable.jsp, a subject field, a
 * message text area, a TEXT/HTML format radio pair and a file input. Every tag handler is borrowed
 * from a per-instance pool that _jspInit creates, and is returned to it after use. If any tag's
 * doEndTag returns SKIP_PAGE, rendering stops at once through a chain of boolean returns.
 */
package com.ixdaria.cbs.system.config.accounts.broadcast;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedFileTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.html.NestedTextareaTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet page class whose instance state is the set of tag handler pools plus two lazily created
 * container services; one instance serves all requests, so the pools are shared across threads.
 */
public final class editBroadcastTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Shared JSP factory used to get and release page contexts and to reach the application
     * context for the EL expression factory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Returned by getDependants; nothing in this class assigns it.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Package imports the container reads through getPackageImports; filled in by the static block
     * below.
     */
    private static final Set<String> _jspx_imports_packages = new LinkedHashSet(4);
    private static final Set<String> _jspx_imports_classes;
    /**
     * Each pool holds reusable handlers for one tag used with one exact set of attributes, so a
     * handler taken from it only ever has those setters called; pools are null until _jspInit
     * runs.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fname_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fto_005fid;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftextarea_005frows_005fproperty_005fcols_005fstyleId_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ffile_005fsize_005fproperty_005fnobody;
    /**
     * Both fields are volatile so that the double-checked locking in the getters below publishes a
     * fully built object to other request threads.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    static {
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet(2);
        // The only class import recorded is the bean class whose name is also used as the bean
        // attribute name throughout the page.
        _jspx_imports_classes.add("com.ixdaria.cbs.system.config.accounts.broadcast.EditSysBroadcastBean");
    }

    /**
     * Dependency map used by the container to decide when the page must be rebuilt; here it is
     * whatever _jspx_dependants holds.
     */
    @Override // org.apache.jasper.runtime.JspSourceDependent
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    @Override // org.apache.jasper.runtime.JspSourceImports
    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    @Override // org.apache.jasper.runtime.JspSourceImports
    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved does not raise an error.
     */
    @Override // org.apache.jasper.runtime.JspSourceDirectives
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Lazily fetches the EL expression factory from the application context; the unsynchronized
     * first check avoids locking on every call, and the second check inside the lock stops two
     * threads from both assigning it.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    /**
     * Same double-checked pattern as the expression factory getter, here for the container's
     * instance manager built from this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Creates one pool per tag/attribute combination; it must run before _jspService, since every
     * render path calls get and reuse on these fields and would fail on a null pool.
     */
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005froot_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fto_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ftextarea_005frows_005fproperty_005fcols_005fstyleId_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ffile_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit, letting the pooled handlers be released when the
     * servlet is taken out of service.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname.release();
        this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fname_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005froot_005fname.release();
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
        this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fto_005fid.release();
        this._005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid.release();
        this._005fjspx_005ftagPool_005fnested_005ftextarea_005frows_005fproperty_005fcols_005fstyleId_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005ffile_005fsize_005fproperty_005fnobody.release();
    }

    /**
     * Renders one request: checks the method, writes the script, then renders the bean-bound form;
     * any tag returning SKIP_PAGE ends the method early, and the finally block releases the page
     * context on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Error dispatches skip the method check, so an error page can be rendered whatever method
        // the failing request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String method = request.getMethod();
            // OPTIONS is answered with only the Allow header and no body.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            } else if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        try {
            // The content type and charset are set before the page context is obtained, because
            // that creates the writer whose encoding depends on them.
            response.setContentType("text/html; charset=utf-8");
            // Arguments mean: no error page URL, a session is required, an 8192-character output
            // buffer and auto-flush when it fills.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out2 = pageContext.getOut();
            _jspx_out = out2;
            out2.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            JspWriter out3 = out2;
            // Starts a jQuery ready handler; its body is the optional error alert written by the
            // notEqual helper.
            out3.write("<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
            // A true result means a nested tag asked to skip the rest of the page, so nothing more
            // is written.
            if (_jspx_meth_nested_005fnotEqual_005f0(pageContext)) {
                return;
            }
            // Client-side check wired to the fields rendered below: the subject is checked through
            // validateField by its id "subject", and the text area is found by the id "message"; a
            // false return reports an empty value.
            out3.write("\r\n});\r\n\r\nfunction validateInput() {\r\n\tif (!validateField(\"subject\", EMPTY_SUBJECT)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (document.getElementById(\"message\").value == '') {\r\n\t\talert(EMPTY_MESSAGE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
            out3.write("</script>\r\n");
            // The nested root tag makes EditSysBroadcastBean the base object for every nested tag
            // in its body, so their property names such as "subject" resolve against that bean.
            NestedRootTag nestedRootTag = (NestedRootTag) this._005fjspx_005ftagPool_005fnested_005froot_005fname.get(NestedRootTag.class);
            nestedRootTag.setPageContext(pageContext);
            nestedRootTag.setParent((Tag) null);
            nestedRootTag.setName("EditSysBroadcastBean");
            // doStartTag returns 0 (SKIP_BODY) to omit the body, 1 (EVAL_BODY_INCLUDE) to write
            // straight to the current writer, or 2 (EVAL_BODY_BUFFERED) to capture the body.
            int _jspx_eval_nested_005froot_005f0 = nestedRootTag.doStartTag();
            if (_jspx_eval_nested_005froot_005f0 != 0) {
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    // Only for the buffered case a body-content writer is pushed, and out3 is
                    // switched to it so all body output goes into the tag's buffer.
                    out3 = JspRuntimeLibrary.startBufferedBody(pageContext, nestedRootTag);
                }
                // The body is rendered once and repeated only while doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    JspWriter out4 = out3;
                    out4.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
                    if (_jspx_meth_bean_005fmessage_005f0(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("</h2>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f1(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("\r\n\t\t");
                    // Copies the EditSysBroadcastBean bean into the request attribute
                    // ListTableBeanRoot; request scope is what makes it reachable from the page
                    // included below.
                    DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this._005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
                    _jspx_th_bean_005fdefine_005f0.setParent(nestedRootTag);
                    _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                    _jspx_th_bean_005fdefine_005f0.setName("EditSysBroadcastBean");
                    _jspx_th_bean_005fdefine_005f0.setToScope("request");
                    _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // doEndTag returning 5 (SKIP_PAGE) stops rendering; the handler is then not
                    // returned to its pool.
                    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        return;
                    }
                    this._005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                    Object obj = null;
                    Object ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
                    out4.write("\r\n\t\t");
                    // Stores the literal string "listTo" in request attribute ListTableBeanNest,
                    // declared as a String, alongside the root bean for the included table page.
                    DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fto_005fid.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f1.setPageContext(pageContext);
                    _jspx_th_bean_005fdefine_005f1.setParent(nestedRootTag);
                    _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                    _jspx_th_bean_005fdefine_005f1.setValue("listTo");
                    _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                    _jspx_th_bean_005fdefine_005f1.setToScope("request");
                    _jspx_th_bean_005fdefine_005f1.doStartTag();
                    if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                        return;
                    }
                    this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fto_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
                    Object obj2 = null;
                    String ListTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
                    out4.write("\r\n\t\t");
                    // Includes /atl/listTable.jsp into the current writer without flushing first;
                    // the two request attributes set just above are visible to it because they
                    // share the request.
                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out4, false);
                    out4.write("\r\n\t\t<br/>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f2(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("<br/>\r\n\t\t");
                    if (_jspx_meth_nested_005ftext_005f0(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f3(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("<br/>\r\n\t\t");
                    if (_jspx_meth_nested_005ftextarea_005f0(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("<br/>\r\n\t\t");
                    // First of two radios bound to messageFormat; sharing the property puts both
                    // in one group, so TEXT and HTML are mutually exclusive and the one matching
                    // the bean's current value is the checked one.
                    NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody.get(NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f0.setPageContext(pageContext);
                    _jspx_th_nested_005fradio_005f0.setParent(nestedRootTag);
                    _jspx_th_nested_005fradio_005f0.setProperty("messageFormat");
                    _jspx_th_nested_005fradio_005f0.setValue("TEXT");
                    _jspx_th_nested_005fradio_005f0.doStartTag();
                    if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5) {
                        return;
                    }
                    this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
                    out4.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f4(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("\r\n\t\t&nbsp;&nbsp;\r\n\t\t");
                    // Second radio of the same messageFormat group, submitting HTML when selected.
                    NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody.get(NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f1.setPageContext(pageContext);
                    _jspx_th_nested_005fradio_005f1.setParent(nestedRootTag);
                    _jspx_th_nested_005fradio_005f1.setProperty("messageFormat");
                    _jspx_th_nested_005fradio_005f1.setValue("HTML");
                    _jspx_th_nested_005fradio_005f1.doStartTag();
                    if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5) {
                        return;
                    }
                    this._005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
                    out4.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f5(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f6(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("<br/>\r\n\t\t");
                    // Renders the attachment file input as the last field before the container
                    // divs close.
                    if (_jspx_meth_nested_005ffile_005f0(nestedRootTag, pageContext)) {
                        return;
                    }
                    out4.write("\r\n\t</div>\r\n</div>\r\n");
                    // Keeps out3 pointing at the writer used for this pass so the next loop pass
                    // writes to the same place.
                    out3 = out4;
                } while (nestedRootTag.doAfterBody() == 2);
                // Only when the body was buffered is the pushed body writer popped, restoring the
                // page context's previous writer; the include and direct-write cases pushed
                // nothing.
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    JspWriter out5 = pageContext.popBody();
                }
            }
            // On SKIP_PAGE from the root tag the method returns without reusing the handler;
            // otherwise the handler goes back to its pool.
            if (nestedRootTag.doEndTag() == 5) {
                return;
            }
            this._005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(nestedRootTag);
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                out = (JspWriter) _jspx_out;
                // With a non-empty buffer, output already committed to the client is flushed,
                // while uncommitted output is discarded so the error handling starts from an empty
                // buffer.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                }
                // The page context hands the throwable to the container's error handling; without
                // a page context it is wrapped in a ServletException and rethrown.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every path, including early returns and method rejections after the page
            // context was requested.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes an alert() call into the ready handler showing the bean's errorMessage when that
     * property does not equal the tag's value; returns true only when the page must stop.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        JspWriter out = pageContext2.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(pageContext);
        // A null parent marks this tag as top level, since it is called outside the nested root
        // tag.
        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) null);
        _jspx_th_nested_005fnotEqual_005f0.setName("EditSysBroadcastBean");
        _jspx_th_nested_005fnotEqual_005f0.setProperty("errorMessage");
        _jspx_th_nested_005fnotEqual_005f0.setValue("");
        // A non-zero start result means the body is evaluated, here written straight to the
        // current writer.
        if (_jspx_th_nested_005fnotEqual_005f0.doStartTag() != 0) {
            do {
                out.write("\r\n\talert(\"");
                // The write helper's output lands between the double quotes of the alert() call,
                // forming its string argument.
                if (_jspx_meth_nested_005fwrite_005f0((JspTag) _jspx_th_nested_005fnotEqual_005f0, pageContext2)) {
                    return true;
                }
                out.write("\");\r\n\t");
            } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
        }
        // The handler is reused only after a normal end; on SKIP_PAGE it is left unpooled and true
        // propagates to the caller.
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Writes the errorMessage property of EditSysBroadcastBean as a child of the notEqual tag;
     * returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fname_005fnobody.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fwrite_005f0.setName("EditSysBroadcastBean");
        _jspx_th_nested_005fwrite_005f0.setProperty("errorMessage");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Writes the message resource for key jsp.obs.access.user.Broadcast as the page heading; like
     * every helper below it returns true only on SKIP_PAGE and pools the handler otherwise.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.Broadcast");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the recipients label from key jsp.obs.access.user.broadcast.To, shown just above the
     * included table.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.broadcast.To");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the subject label from key jsp.obs.access.user.broadcast.Subject.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.broadcast.Subject");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Renders the subject input, 50 characters wide, bound to the bean's subject property; its
     * element id "subject" is the one validateInput checks.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(pageContext);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("subject");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("subject");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes the message label from key jsp.obs.access.user.broadcast.Message.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.broadcast.Message");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Renders a 5-row, 80-column text area bound to the message property; the id "message" is what
     * validateInput reads to reject an empty message.
     */
    private boolean _jspx_meth_nested_005ftextarea_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        NestedTextareaTag _jspx_th_nested_005ftextarea_005f0 = (NestedTextareaTag) this._005fjspx_005ftagPool_005fnested_005ftextarea_005frows_005fproperty_005fcols_005fstyleId_005fnobody.get(NestedTextareaTag.class);
        _jspx_th_nested_005ftextarea_005f0.setPageContext(pageContext);
        _jspx_th_nested_005ftextarea_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftextarea_005f0.setProperty("message");
        _jspx_th_nested_005ftextarea_005f0.setRows("5");
        _jspx_th_nested_005ftextarea_005f0.setCols("80");
        _jspx_th_nested_005ftextarea_005f0.setStyleId("message");
        _jspx_th_nested_005ftextarea_005f0.doStartTag();
        if (_jspx_th_nested_005ftextarea_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftextarea_005frows_005fproperty_005fcols_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftextarea_005f0);
        return false;
    }

    /**
     * Writes the caption for the TEXT radio from key jsp.obs.access.user.broadcast.Text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.broadcast.Text");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the caption for the HTML radio from key jsp.obs.access.user.broadcast.HTML.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.broadcast.HTML");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Writes the attachment label from key jsp.obs.access.user.broadcast.Attachment.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.broadcast.Attachment");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Renders a file input of size 30 bound to the attach property, resolved against the bean
     * through the nested root parent.
     */
    private boolean _jspx_meth_nested_005ffile_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext pageContext) throws Throwable {
        PageContext pageContext2 = pageContext;
        NestedFileTag _jspx_th_nested_005ffile_005f0 = (NestedFileTag) this._005fjspx_005ftagPool_005fnested_005ffile_005fsize_005fproperty_005fnobody.get(NestedFileTag.class);
        _jspx_th_nested_005ffile_005f0.setPageContext(pageContext);
        _jspx_th_nested_005ffile_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ffile_005f0.setProperty("attach");
        _jspx_th_nested_005ffile_005f0.setSize("30");
        _jspx_th_nested_005ffile_005f0.doStartTag();
        // As with the other helpers, SKIP_PAGE returns true without pooling the handler, and the
        // caller then stops writing the rest of the form.
        if (_jspx_th_nested_005ffile_005f0.doEndTag() == 5) {
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ffile_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ffile_005f0);
        return false;
    }
}

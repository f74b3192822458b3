/*
 * Renders an HTML fragment, an edit form for SMTP server settings, by running a chain of JSP tag
 * handlers against the form bean named "EditSmtpServerBean". _jspService screens the HTTP method,
 * obtains a PageContext and its writer, writes leading line breaks, then hands off to the
 * nested:root helper. That helper writes the static markup and calls one private helper per tag,
 * in page order, passing itself as the parent tag. Each helper borrows a handler from a per-class
 * pool, sets page context, parent and attributes, runs doStartTag and doEndTag, and returns true
 * when doEndTag asks to skip the rest of the page. The pools are created in _jspInit and released
 * in _jspDestroy, so _jspInit must run before any request reaches _jspService.
 */
package com.ixdaria.cbs.obs_002daccess.user.settings;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.Map;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;

/**
 * Final servlet for one JSP page; the three Jasper interfaces let the container ask for the page's
 * file dependencies, its directive settings and its import lists.
 */
public final class editSmtpServerTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

    /**
     * One factory shared by every instance, used both for per-request PageContext objects and for
     * the application-wide JSP context that supplies the EL expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    /**
     * Import lists the container reads through getPackageImports and getClassImports; both are
     * fixed once the static block runs.
     */
    private static final java.util.Set<java.lang.String> packageImports;
    private static final java.util.Set<java.lang.String> classImports;
    static {
        // LinkedHashSet keeps the three package names in the order added; the initial capacity of
        // 4 is enough for them.
        packageImports = new java.util.LinkedHashSet<String>(4);
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        // No single-class imports are recorded, so getClassImports returns null rather than an
        // empty set.
        classImports = null;

    }

    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports() {
        return packageImports;
    }

    public java.util.Set<java.lang.String> getClassImports() {
        return classImports;
    }

    /**
     * Returning false tells the JSP runtime not to raise an error when an EL identifier cannot be
     * resolved.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * volatile is what makes the double-checked lazy initialisation in _jsp_getExpressionFactory
     * publish a fully built object to other threads.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    /**
     * Lazily fetches the EL expression factory from the application's JSP context; the first null
     * check avoids locking once the field is set.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                // Checked again inside the lock so that two threads that both saw null at the
                // first check fetch the factory only once.
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = jspFactory
                            .getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * volatile for the same double-checked pattern as the expression factory field.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Lazily obtains the container's InstanceManager for this servlet's config, using the same
     * check, lock, check sequence as _jsp_getExpressionFactory.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
                            .getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * One pool per tag handler class, so handlers are reused across requests and tag invocations
     * instead of being built each time; each private helper below borrows from exactly one of
     * these.
     */
    private org.apache.jasper.runtime.TagHandlerPool rootTagPool;
    private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
    private org.apache.jasper.runtime.TagHandlerPool textTagPool;
    private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
    private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
    private org.apache.jasper.runtime.TagHandlerPool selectTagPool;

    /**
     * Creates all six pools from the servlet config; until this has run the fields are null and
     * any helper's get call would fail.
     */
    public void _jspInit() {
        rootTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler when the servlet is taken out of service; it assumes _jspInit
     * ran and set all six pools.
     */
    public void _jspDestroy() {
        rootTagPool.release();
        messageTagPool.release();
        textTagPool.release();
        checkboxTagPool.release();
        passwordTagPool.release();
        selectTagPool.release();
    }

    /**
     * Handles one request: method check, page context setup, output of the form, then error
     * handling and release of the page context.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
            final jakarta.servlet.http.HttpServletResponse response) throws java.io.IOException, ServletException {

        // The method check is skipped for error dispatches, so an error page forwarded here still
        // renders whatever the failing request's method was.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body; no page context is
            // created.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets status 405 with the same Allow
            // header and the body is never rendered.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                        "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // Declared outside the try so the catch and finally blocks can still reach the writer and
        // page context even if setup fails part way.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // The content type and charset are set before the page context and writer are
            // obtained, so the writer encodes the output as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
            // auto-flush on, so a full buffer is flushed rather than raising an overflow error.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Seven CR LF pairs, fourteen single characters, go out ahead of the form markup and
            // are part of the response body.
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // The helper returns true only when some tag asked to skip the rest of the page;
            // returning here still runs the finally block.
            if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
                return;
        } catch (java.lang.Throwable t) {
            // A SkipPageException just ends the page quietly; every other throwable goes through
            // the buffer handling and error dispatch below.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // With buffering on, output already committed to the client is flushed so what was
                // sent stays consistent; otherwise the pending buffer is cleared so error output
                // starts from an empty body. An IOException here is ignored so the original
                // throwable is the one reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                // If getPageContext itself failed there is no context to handle the error, so the
                // throwable is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit path, including the early returns and the error paths, so the
            // page context is always handed back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Runs the nested:root tag bound to the bean name "EditSmtpServerBean" and writes the whole
     * form inside its body; returns true when the root or any child tag asked to skip the rest of
     * the page.
     */
    private boolean _jspx_meth_nested_005froot_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:root
        NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
        _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
        // Parent is null because this is the outermost tag; every child helper receives this root
        // handler as its parent.
        _jspx_th_nested_005froot_005f0.setParent(null);
        // Nested child tags resolve their property names, such as hostName or port, against the
        // bean found under this name.
        _jspx_th_nested_005froot_005f0.setName("EditSmtpServerBean");
        int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
        // SKIP_BODY omits the whole form and goes straight to doEndTag; EVAL_BODY_INCLUDE writes
        // the body directly to the page writer; any other result pushes a body buffer, and out
        // then points at that buffer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
            }
            // The body is written once per pass and repeated only while doAfterBody returns
            // EVAL_BODY_AGAIN; any other result leaves the loop after the first pass.
            do {
                out.write("\r\n");
                out.write("<div class=\"cbs-tab-body\">\r\n");
                out.write("<div class=\"cbs-main_container\">\r\n");
                out.write("\t<h2>");
                // Each child helper gets the root handler and page context; a true result is
                // passed straight up, and the markup after that point is not written.
                if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("</h2>\r\n");
                out.write("\t");
                if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n");
                out.write("\t");
                // Host name field, a label for the port, and the port field sit on one line,
                // separated by non-breaking spaces.
                if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("&nbsp;");
                if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("&nbsp;");
                if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                out.write("\t<label class=\"cbs-checkbox\">\r\n");
                out.write("\t\t");
                // Checkbox input written inside a label element, followed by an empty control div
                // and the label text.
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                out.write("\t\t");
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t</label>\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                out.write("\t");
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n");
                out.write("\t");
                // Login name field, written after its label and a line break.
                if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                out.write("\t");
                if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n");
                out.write("\t");
                // Password input comes after its label; like the other fields, it reads its value
                // through the nested root bean.
                if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                out.write("\t<label class=\"cbs-checkbox\">\r\n");
                out.write("\t\t");
                // Second checkbox, built the same way as the first one but bound to another
                // property.
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                out.write("\t\t");
                if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t</label>\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                out.write("\t");
                if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n");
                out.write("\t<div class=\"cbs-dropdown\">\r\n");
                out.write("\t\t");
                // Select control wrapped in a dropdown div, preceded by its label message.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t</div>\r\n");
                out.write("\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n");
                // Button-style link whose href is "#"; its text comes from a message key.
                out.write("\t<span class=\"cbs-btn\"><a href=\"#\">");
                if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                    return true;
                out.write("</a></span>\r\n");
                out.write("</div>\r\n");
                out.write("</div>\r\n");
                // Called after each pass through the body; its result alone decides whether the
                // body is written again.
                int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops only when a body buffer was pushed, restoring the enclosing writer; this
            // mirrors the condition under which startBufferedBody was called.
            if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        // A SKIP_PAGE result from doEndTag is reported upward as true, and the handler is not
        // returned to its pool on that path.
        if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        // The handler goes back to the pool only after a normal end, ready for the next
        // invocation.
        rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        return false;
    }

    /**
     * Writes the message text for a fixed key through a pooled bean:message handler; true means
     * doEndTag asked to skip the rest of the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0
                .setKey("jsp.obs.access.user.settings.smtp.SmtpServer");
        // The doStartTag result is kept but never used, since this tag has no body to evaluate.
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Same borrow, set, start, end, reuse pattern as the first message helper, with the host name
     * label key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f1
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.HostName");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Text input bound to property hostName of the nested root bean; size is passed as the string
     * "50", the input's visible width in characters.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("hostName");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Message helper for the port label shown between the host and port fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f2
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.Port");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Text input for property port; size "2" gives it a visible width of about two characters,
     * narrower than the 50 of the other fields.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f1.setProperty("port");
        _jspx_th_nested_005ftext_005f1.setSize("2");
        int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
        if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
        return false;
    }

    /**
     * Checkbox bound to property authEnabled of the nested root bean.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("authEnabled");
        // "true" is the value the browser submits for this field when the box is checked; an
        // unchecked box sends no value for it.
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        // styleId is written out as the element's id attribute, "authEnabled", the same string as
        // the property name.
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("authEnabled");
        int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    /**
     * Message helper for the text that labels the authentication checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f3
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.EnableSMTPAuthentication");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Message helper for the login name label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f4
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.LoginName");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Text input bound to property loginName, size 50, the same width as the host name field.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f2.setProperty("loginName");
        _jspx_th_nested_005ftext_005f2.setSize("50");
        int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
        if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
        return false;
    }

    /**
     * Message helper for the password label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f5
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.Password");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Password input bound to property password, size 50, borrowed from its own pool so it does
     * not compete with the text inputs.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:password
        NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) passwordTagPool
                .get(NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fpassword_005f0.setProperty("password");
        _jspx_th_nested_005fpassword_005f0.setSize("50");
        int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
        if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
        return false;
    }

    /**
     * Checkbox bound to property secureConnectionEnabled; it submits "true" when checked and
     * carries the id "secureConnectionEnabled".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) checkboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fcheckbox_005f1.setProperty("secureConnectionEnabled");
        _jspx_th_nested_005fcheckbox_005f1.setValue("true");
        _jspx_th_nested_005fcheckbox_005f1.setStyleId("secureConnectionEnabled");
        int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * Message helper for the text that labels the secure connection checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f6
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.UseSecureConnection");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Message helper for the label above the connection type dropdown.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f7
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.SecureConnectionType");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Runs the project's nested-priv select tag, passing the property names secureConnectionType
     * and secureConnectionTypeList and the CSS class input_txt; it follows the same start, end and
     * pool return steps as the other helpers.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(
            jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("secureConnectionType");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("secureConnectionTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setStyleClass("input_txt");
        int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Message helper for the text of the button link at the bottom of the form, the last tag the
     * root body renders.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        // The key is the only attribute set; the text written is whatever the message resources
        // hold for it.
        _jspx_th_bean_005fmessage_005f8
                .setKey("jsp.obs.access.user.settings.smtp.smtpServer.Test");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }
}

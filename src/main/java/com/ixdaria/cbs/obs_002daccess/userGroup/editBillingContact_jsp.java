/*
 * Renders the billing-contact edit page: it writes a head built from three included pages, copies
 * the request's EditBillingContactBean to the name EditTabsBeanRoot, and then writes the tab
 * content from /atl/editTabs.jsp. That content goes inside a Struts form posting to
 * /obs/access/userGroup/EditBillingContact or stands bare, depending on the bean's useForm
 * property. After the body it writes three script functions whose names start with the RightBtn
 * request attribute. _jspService drives the page and calls three private helpers, each of which
 * borrows a tag handler from a pool built in _jspInit. A true result from a helper means the page
 * must stop, so _jspService returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.userGroup;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container calls _jspInit once, _jspService per request and _jspDestroy at shutdown, so the
 * fields below are shared by concurrent requests while each request's state stays in locals.
 */
public final class editBillingContact_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Nothing shown assigns this, so getDependants returns whatever it holds, null here.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Each pool serves one tag type, and every handler taken with get is handed back with reuse on
     * each exit path before its method returns.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine;
    private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal;
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request, because every pool and factory field is null until these
     * assignments.
     */
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fhtml_005fhtml = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fdefine = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005flogic_005fequal = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fhtml_005fform = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the pooled handlers, so no request may use these pools afterwards.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fhtml_005fhtml.release();
        this._005fjspx_005ftagPool_005fbean_005fdefine.release();
        this._005fjspx_005ftagPool_005flogic_005fequal.release();
        this._005fjspx_005ftagPool_005fhtml_005fform.release();
    }

    /**
     * Builds the whole page in order: head, bean definition, the two useForm branches, then the
     * script block. Any handler asking to skip the rest of the page ends the method early.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Uses no error page URL, needs a session, an 8192-character buffer and autoflush, so
            // output beyond the buffer is flushed rather than failing.
            PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n\r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            // The html tag is the outermost handler, which is why its parent is null while every
            // handler below names it or a descendant as parent.
            HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag) this._005fjspx_005ftagPool_005fhtml_005fhtml.get(HtmlTag.class);
            _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
            _jspx_th_html_005fhtml_005f0.setParent((Tag) null);
            // A result of 0 (SKIP_BODY) omits the body; otherwise the body repeats while
            // doAfterBody returns 2 (EVAL_BODY_AGAIN).
            int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
            if (_jspx_eval_html_005fhtml_005f0 != 0) {
                do {
                    out.write(" \r\n<head> \r\n");
                    // Includes run with flush set to false, and their output lands in this same
                    // writer at this point in the page.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    // Writes a carriage return and a line feed as single characters, 13 and 10.
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    // Copies the bean named EditBillingContactBean into request scope as
                    // EditTabsBeanRoot, the name both logic:equal helpers and the included tab
                    // page can look up.
                    DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this._005fjspx_005ftagPool_005fbean_005fdefine.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
                    _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_005fdefine_005f0.setName("EditBillingContactBean");
                    _jspx_th_bean_005fdefine_005f0.setToScope("request");
                    _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // An end result of 5 (SKIP_PAGE) stops the page, and the handler goes back to
                    // its pool first so the pool stays complete.
                    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fbean_005fdefine.reuse(_jspx_th_bean_005fdefine_005f0);
                        return;
                    }
                    this._005fjspx_005ftagPool_005fbean_005fdefine.reuse(_jspx_th_bean_005fdefine_005f0);
                    Object EditTabsBeanRoot = null;
                    EditTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Each helper returns true only when a nested handler asked to skip the page.
                    if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // If useForm is neither "true" nor "false", both helpers skip their bodies and
                    // no tab content is written at all.
                    if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, pageContext)) {
                        return;
                    }
                    out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
                    // With RightBtn set to "save" the script defines save0, save1 and save2; a
                    // missing attribute prints "null" as the prefix.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t");
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t");
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    // Writes the enum constant's position, so reordering the constants in
                    // IHelpConstant$Mapping changes the number passed to openHelpWindowWithPost.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP_BILLING_CONTACT.ordinal());
                    out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
                } while (_jspx_th_html_005fhtml_005f0.doAfterBody() == 2);
            }
            // Ends the html tag, with the same SKIP_PAGE check and pool return as the nested tags.
            if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
                return;
            }
            this._005fjspx_005ftagPool_005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
        } catch (Throwable th) {
            // A SkipPageException ends the page quietly and only the finally block runs.
            if (th instanceof SkipPageException) {
                return;
            }
            JspWriter out2 = _jspx_out;
            // A committed response can no longer be cleared, so its buffered output is flushed;
            // otherwise the partial page is discarded before error handling.
            if (out2 != null && out2.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        out2.flush();
                    } else {
                        out2.clearBuffer();
                    }
                } catch (IOException e) {
                }
            }
            // handlePageException forwards to the configured error page or rethrows; without a
            // page context the Throwable is wrapped instead.
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(th);
            } else {
                throw new ServletException(th);
            }
        } finally {
            // Runs on every exit, early returns included, giving the page context back to the
            // factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the form branch only when EditTabsBeanRoot's useForm property equals "true", and
     * returns true only if the nested form or this tag asked to skip the page.
     */
    private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag) this._005fjspx_005ftagPool_005flogic_005fequal.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
        // The html handler arrives typed as JspTag and is cast to Tag so it can serve as this
        // handler's parent.
        _jspx_th_logic_005fequal_005f0.setParent((Tag) _jspx_th_html_005fhtml_005f0);
        _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f0.setProperty("useForm");
        _jspx_th_logic_005fequal_005f0.setValue("true");
        int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
        if (_jspx_eval_logic_005fequal_005f0 != 0) {
            do {
                out.write("\r\n\t\t");
                // A true result from the form helper is passed straight up, without writing the
                // trailing text.
                if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, pageContext)) {
                    return true;
                }
                out.write(" \r\n\t");
            } while (_jspx_th_logic_005fequal_005f0.doAfterBody() == 2);
        }
        // As in _jspService, 5 means SKIP_PAGE, and the handler goes back to its pool before true
        // is returned.
        if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fequal.reuse(_jspx_th_logic_005fequal_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fequal.reuse(_jspx_th_logic_005fequal_005f0);
        return false;
    }

    /**
     * Wraps the tab content in a Struts form and returns true only if the form tag's end asked to
     * skip the page.
     */
    private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        FormTag _jspx_th_html_005fform_005f0 = (FormTag) this._005fjspx_005ftagPool_005fhtml_005fform.get(FormTag.class);
        _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005fform_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f0);
        // The action path given here is the target the form submits the included tab fields to.
        _jspx_th_html_005fform_005f0.setAction("/obs/access/userGroup/EditBillingContact");
        int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
        if (_jspx_eval_html_005fform_005f0 != 0) {
            do {
                out.write(" \r\n\t\t\t");
                // Including inside the form body places the tab page's fields within the form
                // element.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (_jspx_th_html_005fform_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fform.reuse(_jspx_th_html_005fform_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fhtml_005fform.reuse(_jspx_th_html_005fform_005f0);
        return false;
    }

    /**
     * Mirrors the useForm "true" helper for the value "false", writing the tab page without a
     * surrounding form.
     */
    private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag) this._005fjspx_005ftagPool_005flogic_005fequal.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fequal_005f1.setParent((Tag) _jspx_th_html_005fhtml_005f0);
        _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f1.setProperty("useForm");
        _jspx_th_logic_005fequal_005f1.setValue("false");
        int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
        if (_jspx_eval_logic_005fequal_005f1 != 0) {
            do {
                out.write("\r\n\t\t");
                // Same include as in the form branch, so both branches show the same tab content
                // and differ only in the form wrapper.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write(13);
                out.write(10);
                out.write(9);
            } while (_jspx_th_logic_005fequal_005f1.doAfterBody() == 2);
        }
        // SKIP_PAGE from this tag's end returns true after the handler goes back to the shared
        // logic:equal pool.
        if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fequal.reuse(_jspx_th_logic_005fequal_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fequal.reuse(_jspx_th_logic_005fequal_005f1);
        return false;
    }
}

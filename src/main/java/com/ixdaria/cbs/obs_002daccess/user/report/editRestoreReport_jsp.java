/*
 * Renders the popup page for editing a restore report. The page head comes from two included JSPs,
 * and the tab content comes from /atl/editTabs.jsp, which is wrapped in a Struts form only when
 * the bean's useForm property equals "true". _jspService copies the request bean into the name
 * EditTabsBeanRoot, then calls equalBlockWithForm (which nests formBlock) and then
 * equalBlockWithoutForm. Each helper returns true when a tag asks to skip the rest of the page,
 * and the caller then returns at once. Tag handlers come from per-type pools created in _jspInit
 * and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.report;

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

public final class editRestoreReport_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Returned as-is by getDependants; the container reads it to decide which files this page
     * depends on.
     */
    private static Map<String, Long> dependants;
    /**
     * Each pool hands out and takes back handlers of one tag type, so a handler instance is reused
     * across requests rather than built per use.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;
    
    public Map<String, Long> getDependants() {
        return editRestoreReport_jsp.dependants;
    }
    
    /**
     * Runs once before any request is served. _jspService and the helper blocks call get on all
     * four pools, so they must be created here first.
     */
    public void _jspInit() {
        this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.expressionFactory = editRestoreReport_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Lets each pool release the handlers it still holds; no pool may be used after this call.
     */
    public void _jspDestroy() {
        this.htmlTagPool.release();
        this.defineTagPool.release();
        this.equalTagPool.release();
        this.formTagPool.release();
    }
    
    /**
     * Writes the page into a buffered JspWriter. Any tag returning SKIP_PAGE (5) from doEndTag
     * stops output through an early return, and the finally block still runs on that path.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        final Object pageContext = null;
        final Object session = null;
        final editRestoreReport_jsp page = this;
        PageContext pageContext2 = null;
        JspWriter out = null;
        PageContext pageContext3 = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, the page takes part in the session, an 8192-character
            // buffer, and autoflush on. pageContext3 is the reference that the catch and finally
            // blocks use.
            pageContext3 = (pageContext2 = editRestoreReport_jsp.jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true));
            pageContext2.getServletContext();
            pageContext2.getServletConfig();
            pageContext2.getSession();
            out = pageContext2.getOut();
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // The html tag is top-level, so its parent is null; the define and equal tags below
            // name it as their parent.
            final HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(pageContext2);
            htmlTag.setParent(null);
            // A doStartTag result of 0 (SKIP_BODY) skips the body; otherwise the body repeats for
            // as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
            if (htmlTag.doStartTag() != 0) {
                do {
                    out.write(" \r\n<head> \t\r\n");
                    // Passing false means the buffer is not flushed before the included page's
                    // output is inserted.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    // The int arguments are character codes: 13 is CR and 10 is LF; 9, used
                    // further down, is a tab.
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    // Exposes the request attribute EditRestoreReportBean under the id
                    // EditTabsBeanRoot in request scope. Both equal blocks look the bean up by
                    // that id, so this tag must finish before they run.
                    final DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
                    defineTag.setPageContext(pageContext2);
                    defineTag.setParent(htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    defineTag.setName("EditRestoreReportBean");
                    defineTag.setToScope("request");
                    defineTag.doStartTag();
                    // The handler goes back to its pool before the early return, so the pool can
                    // hand it out again.
                    if (defineTag.doEndTag() == 5) {
                        this.defineTagPool.reuse(defineTag);
                        return;
                    }
                    this.defineTagPool.reuse(defineTag);
                    final Object value = null;
                    // findAttribute searches page, request, session and application scope in that
                    // order.
                    final Object attribute = pageContext2.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The with-form block is always written before the without-form block. Because
                    // they test opposite values, a useForm of "true" or "false" makes exactly one
                    // of them emit the tabs.
                    if (this.equalBlockWithForm(htmlTag, pageContext2)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this.equalBlockWithoutForm(htmlTag, pageContext2)) {
                        return;
                    }
                    out.write("\r\n</div>\r\n</div>\r\n</body>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
                    // The request attribute RightBtn is used as a prefix for the names of the
                    // emitted functions. For example, "btn" yields btn0 and btn1; if the attribute
                    // is absent, print writes the text null.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\t");
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t");
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    // The fourth argument to openHelpWindowWithPost is the enum constant's ordinal
                    // position, printed as a number.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_RESTORE_DETAILS.ordinal());
                    out.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                } while (htmlTag.doAfterBody() == 2);
            }
            // SKIP_PAGE (5) from the html tag also ends the page, but only after the tag has been
            // returned to its pool.
            if (htmlTag.doEndTag() == 5) {
                this.htmlTagPool.reuse(htmlTag);
                return;
            }
            this.htmlTagPool.reuse(htmlTag);
        }
        catch (Throwable t) {
            // SkipPageException means a tag chose to end the page, so it is swallowed silently.
            // For any other throwable, output that is already committed is flushed and uncommitted
            // output is discarded. An IOException raised during that step is ignored so that the
            // original throwable is the one reported.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // Without a page context there is no error-page handling to delegate to, so the
                // throwable is wrapped in a ServletException.
                if (pageContext3 != null) {
                    pageContext3.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every path, including the early SKIP_PAGE returns inside try.
            editRestoreReport_jsp.jspFactory.releasePageContext(pageContext3);
        }
    }
    
    /**
     * Emits its body only when EditTabsBeanRoot.useForm equals the string "true". It returns true
     * when the page must stop, which happens either when formBlock reports SKIP_PAGE or when this
     * tag's own doEndTag returns 5.
     */
    private boolean equalBlockWithForm(final Tag tag, PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter jspWriter = pageContext2.getOut();
        final HttpServletRequest servletRequest = (HttpServletRequest)pageContext2.getRequest();
        final HttpServletResponse servletResponse = (HttpServletResponse)pageContext2.getResponse();
        final EqualTag equalTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
        equalTag.setPageContext(pageContext2);
        equalTag.setParent(tag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != 0) {
            do {
                jspWriter.write("\r\n\t\t");
                // A skip signal from the nested form is passed straight up, so _jspService stops
                // writing.
                if (this.formBlock(equalTag, pageContext2)) {
                    return true;
                }
                jspWriter.write(" \r\n\t");
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            this.equalTagPool.reuse(equalTag);
            return true;
        }
        this.equalTagPool.reuse(equalTag);
        return false;
    }
    
    /**
     * Places the editTabs include inside the form body, so any fields it writes are submitted to
     * the report action path. It returns true when the form's doEndTag returns SKIP_PAGE.
     */
    private boolean formBlock(final Tag tag, PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter jspWriter = pageContext2.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext2.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext2.getResponse();
        final FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
        formTag.setPageContext(pageContext2);
        formTag.setParent(tag);
        formTag.setAction("/obs/access/user/report/EditRestoreReport");
        if (formTag.doStartTag() != 0) {
            do {
                jspWriter.write(" \r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", jspWriter, false);
                jspWriter.write("\r\n\t\t");
            } while (formTag.doAfterBody() == 2);
        }
        if (formTag.doEndTag() == 5) {
            this.formTagPool.reuse(formTag);
            return true;
        }
        this.formTagPool.reuse(formTag);
        return false;
    }
    
    /**
     * Mirror of equalBlockWithForm for useForm equal to "false": it emits the same editTabs
     * include, but without a form around it.
     */
    private boolean equalBlockWithoutForm(final Tag tag, PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter jspWriter = pageContext2.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext2.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext2.getResponse();
        final EqualTag equalTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
        equalTag.setPageContext(pageContext2);
        equalTag.setParent(tag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("false");
        if (equalTag.doStartTag() != 0) {
            do {
                jspWriter.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", jspWriter, false);
                jspWriter.write(13);
                jspWriter.write(10);
                jspWriter.write(9);
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            this.equalTagPool.reuse(equalTag);
            return true;
        }
        this.equalTagPool.reuse(equalTag);
        return false;
    }
}

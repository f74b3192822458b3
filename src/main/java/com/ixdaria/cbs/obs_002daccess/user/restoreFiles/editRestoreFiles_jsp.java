/*
 * Renders the popup page for editing restore files. Its head pulls in four JSPs, including the
 * JavaScript variable and user-role includes. It copies the EditRestoreFilesBean request attribute
 * to EditTabsBeanRoot, then writes /atl/editTabs.jsp inside a Struts form posting to the
 * restore-files action when useForm is "true", or without the form when it is "false". Three
 * script functions are then emitted whose names share the RightBtn prefix; the first makes its
 * ajax call only when isUpdateable() is truthy, and the third opens the help window. The helper
 * blocks return true to make _jspService stop at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.restoreFiles;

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

public final class editRestoreFiles_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * Tag handler pools, one per tag type; they are filled in _jspInit and emptied in _jspDestroy.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;
    
    public Map<String, Long> getDependants() {
        return editRestoreFiles_jsp.dependants;
    }
    
    /**
     * Must run before _jspService, since the service method and its helpers take handlers from
     * these four pools.
     */
    public void _jspInit() {
        this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.expressionFactory = editRestoreFiles_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Hands back the handlers still held by each pool; the pools are unusable afterwards.
     */
    public void _jspDestroy() {
        this.htmlTagPool.release();
        this.defineTagPool.release();
        this.equalTagPool.release();
        this.formTagPool.release();
    }
    
    /**
     * Rendering stops early if any tag's doEndTag returns 5 (SKIP_PAGE). The page context obtained
     * here is released in finally on every path.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        final Object pageContext = null;
        final Object session = null;
        final editRestoreFiles_jsp page = this;
        PageContext pageContext2 = null;
        JspWriter out = null;
        PageContext pageContext3 = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, the page joins the session, an 8192-character buffer is used, and
            // autoflush is on.
            pageContext3 = (pageContext2 = editRestoreFiles_jsp.jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true));
            pageContext2.getServletContext();
            pageContext2.getServletConfig();
            pageContext2.getSession();
            out = pageContext2.getOut();
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            final HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(pageContext2);
            htmlTag.setParent(null);
            // Body is skipped when doStartTag returns 0 (SKIP_BODY), and repeated while
            // doAfterBody returns 2 (EVAL_BODY_AGAIN).
            if (htmlTag.doStartTag() != 0) {
                do {
                    out.write(" \r\n<head> \r\n");
                    // The four includes run in this order. Each writes into the same buffer
                    // without flushing it first, because the flush argument is false.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    // Writes CR (13) then LF (10) as single characters between the includes.
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
                    out.write("\r\n</head>\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div>\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    // Republishes EditRestoreFilesBean under the id EditTabsBeanRoot in request
                    // scope, which is the name both equal blocks read.
                    final DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
                    defineTag.setPageContext(pageContext2);
                    defineTag.setParent(htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    defineTag.setName("EditRestoreFilesBean");
                    defineTag.setToScope("request");
                    defineTag.doStartTag();
                    // On SKIP_PAGE, the define handler returns to its pool before the page exits.
                    if (defineTag.doEndTag() == 5) {
                        this.defineTagPool.reuse(defineTag);
                        return;
                    }
                    this.defineTagPool.reuse(defineTag);
                    final Object value = null;
                    // Searches the page, request, session and application scopes in order for the
                    // same id the define tag just set.
                    final Object attribute = pageContext2.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The with-form block comes first and the without-form block second; the two
                    // test "true" and "false", so at most one of them emits the tabs.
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
                    // RightBtn supplies the name prefix for the emitted functions. For example,
                    // "btn" produces btn0, btn1 and btn2; an absent attribute prints as null.
                    out.print(request.getAttribute("RightBtn"));
                    // The first emitted function returns without calling ajax when isUpdateable()
                    // is falsy; the second makes its ajax call unconditionally.
                    out.write("0(input) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\t");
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
                    // The help constant's ordinal is written as the fourth argument to
                    // openHelpWindowWithPost.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_RESTORE_FILES.ordinal());
                    out.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                } while (htmlTag.doAfterBody() == 2);
            }
            // SKIP_PAGE from the html tag ends output once the handler has been returned to its
            // pool.
            if (htmlTag.doEndTag() == 5) {
                this.htmlTagPool.reuse(htmlTag);
                return;
            }
            this.htmlTagPool.reuse(htmlTag);
        }
        catch (Throwable t) {
            // SkipPageException is swallowed silently. For other throwables, committed output is
            // flushed and uncommitted output is dropped, and an IOException raised while doing so
            // is ignored so the original error still reaches handlePageException or the
            // ServletException wrapper.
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
                if (pageContext3 != null) {
                    pageContext3.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs even after the early returns inside the try block.
            editRestoreFiles_jsp.jspFactory.releasePageContext(pageContext3);
        }
    }
    
    /**
     * Emits its body only when the useForm property of EditTabsBeanRoot equals "true". It returns
     * true if the nested form or this equal tag signals SKIP_PAGE.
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
                // A true result from formBlock is passed up at once, so no more of this body is
                // written.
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
     * Wraps the editTabs include in a Struts form whose action is the restore-files path. It
     * returns true when the form's doEndTag returns 5.
     */
    private boolean formBlock(final Tag tag, PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter jspWriter = pageContext2.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext2.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext2.getResponse();
        final FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
        formTag.setPageContext(pageContext2);
        formTag.setParent(tag);
        formTag.setAction("/obs/access/user/restoreFiles/EditRestoreFiles");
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
     * Emits the editTabs include without a form when useForm equals "false". It follows the same
     * pool and SKIP_PAGE handling as the with-form block.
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

/*
 * Renders the heading block of the restore-files tab as a fragment with no html or head elements.
 * The heading text is the localized message for key jsp.obs.access.user.RestoreFiles, and
 * /inProgress.jsp is included below it, all inside two nested div containers. messageBlock writes
 * the message and returns true when its tag asks to skip the page, in which case _jspService stops
 * before writing the closing h2 tag.
 */
package com.ixdaria.cbs.obs_002daccess.user.restoreFiles;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

public final class editRestoreFilesTop_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * The only tag pool in the page, used for the message tag.
     */
    private TagHandlerPool messageTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;
    
    public Map<String, Long> getDependants() {
        return editRestoreFilesTop_jsp.dependants;
    }
    
    /**
     * Creates the message pool that messageBlock draws from; this must happen before the first
     * request.
     */
    public void _jspInit() {
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.expressionFactory = editRestoreFilesTop_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases the handlers held by the message pool when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        this.messageTagPool.release();
    }
    
    /**
     * Output is buffered (8192 characters, autoflush on). The include writes into the same writer
     * as the literal HTML around it.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        final Object pageContext = null;
        final Object session = null;
        final editRestoreFilesTop_jsp page = this;
        PageContext pageContext2 = null;
        JspWriter out = null;
        PageContext pageContext3 = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            pageContext3 = (pageContext2 = editRestoreFilesTop_jsp.jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true));
            pageContext2.getServletContext();
            pageContext2.getServletConfig();
            pageContext2.getSession();
            out = pageContext2.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\t<h2>");
            // A true result means the message tag returned SKIP_PAGE, so nothing after the heading
            // text is written.
            if (this.messageBlock(pageContext2)) {
                return;
            }
            out.write("</h2>\r\n\t");
            JspRuntimeLibrary.include(request, response, "/inProgress.jsp", out, false);
            out.write("\t\t\t\r\n</div>\r\n</div>");
        }
        catch (Throwable t) {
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
            // The page context is released on every exit, including the early return after
            // messageBlock.
            editRestoreFilesTop_jsp.jspFactory.releasePageContext(pageContext3);
        }
    }
    
    /**
     * Looks up the message for a fixed key and writes it at the current output position, inside
     * the h2. The message tag is top-level, so its parent is null. Its body is not evaluated; only
     * the start and end calls matter.
     */
    private boolean messageBlock(PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter jspWriter = pageContext2.getOut();
        final MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext2);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.RestoreFiles");
        messageTag.doStartTag();
        // doEndTag returning 5 (SKIP_PAGE) is reported as true; either way the handler goes back
        // to the pool first.
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }
}

/*
 * Renders, as a servlet, an HTML tab fragment holding one headed block whose content comes from a
 * single included page. Control goes from _jspService to a chain of private render methods. Each
 * one borrows a Struts nested tag from a pool, runs its body and gives it back. The chain is a
 * root on EditSysUserBean, then property tags for brandingObc and obcCustomFiles, then one message
 * tag for the heading. A true return from any render method means a doEndTag asked for SKIP_PAGE,
 * and each caller passes it up without writing more.
 */
package com.ixdaria.cbs.system.config.accounts;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class editSysUserTab4Tab6_jsp
        extends HttpJspBase
        implements JspSourceDependent {
    /**
     * Default factory shared by all requests; it supplies and takes back each PageContext.
     */
    private static final JspFactory jspFactory;

    private static Map<String, Long> dependants;

    static {
        jspFactory = JspFactory.getDefaultFactory();
    }

    /**
     * Holds the NestedRootTag handler; it lives from _jspInit until _jspDestroy.
     */
    private TagHandlerPool rootTagPool;

    /**
     * Used by both the brandingObc and obcCustomFiles tags. The outer handler is still checked out
     * while the inner one is taken, so these are two separate handlers.
     */
    private TagHandlerPool propertyTagPool;

    /**
     * Supplies the single MessageTag handler that writes the heading.
     */
    private TagHandlerPool messageTagPool;

    private ExpressionFactory expressionFactory;

    private InstanceManager instanceManager;

    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Creates the three pools and looks up the expression factory and instance manager from the
     * servlet config before any request is served.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        final JspApplicationContext jspApplicationContext = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext());
        this.expressionFactory = jspApplicationContext.getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Lets go of every handler still pooled, when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.messageTagPool.release();
    }

    /**
     * Serves one request: sets a UTF-8 HTML content type, gets a page context, writes the leading
     * whitespace and runs the tag chain through renderRootTag.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        JspWriter out = null;

        final Object page = this;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page, session required, an 8192-character buffer and auto-flush. The buffer
            // is what lets the catch block discard partial output that has not been sent yet.
            pageContext = jspFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n \r\n \r\n");
            // Whether renderRootTag returns true or false, the try block ends here; no output
            // follows either way.
            if (!this.renderRootTag(pageContext)) {
                return;
            }
        } catch (final Throwable t) {
            // A SkipPageException means the page stopped on purpose, so no error handling is done
            // for it.
            if (!(t instanceof SkipPageException)) {
                // When a buffer exists, output that has already been committed is flushed, and
                // output that has not been committed is cleared. IOExceptions from this step are
                // dropped so that the original error is the one reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    } catch (final IOException e) {
                    }
                // Routes the error through the page context when there is one, and otherwise wraps
                // it in a ServletException.
                if (pageContext != null)
                    pageContext.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Hands the page context back on every exit path.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Opens a nested root on the bean named EditSysUserBean, repeats its body while doAfterBody
     * returns EVAL_BODY_AGAIN, and returns true if SKIP_PAGE is seen anywhere below.
     */
    private boolean renderRootTag(final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
        rootTag.setPageContext(context);
        rootTag.setParent(null);
        rootTag.setName("EditSysUserBean");
        final int startResult = rootTag.doStartTag();
        if (startResult != Tag.SKIP_BODY) {
            // A buffered start result sends the body into a pushed BodyContent that the tag
            // consumes; the matching popBody after the loop restores the enclosing writer.
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                rootTag.setBodyContent((BodyContent) out);
                rootTag.doInitBody();
            }
            do {
                out.write(' ');
                out.write('\r');
                out.write('\n');
                // A true result is passed straight up, so the trailing newline and any remaining
                // body passes are not written.
                if (this.renderBrandingObcTag(rootTag, context)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (rootTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                context.popBody();
            }
        }
        // The tag is returned to its pool on both branches; the boolean only reports whether
        // SKIP_PAGE was requested.
        if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
            this.rootTagPool.reuse(rootTag);
            return true;
        }
        this.rootTagPool.reuse(rootTag);
        return false;
    }

    /**
     * Opens a nested property tag on brandingObc below the root; the obcCustomFiles tag inside its
     * body then resolves relative to it.
     */
    private boolean renderBrandingObcTag(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedPropertyTag brandingObcTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        brandingObcTag.setPageContext(context);
        brandingObcTag.setParent((Tag) parent);
        brandingObcTag.setProperty("brandingObc");
        final int startResult = brandingObcTag.doStartTag();
        if (startResult != Tag.SKIP_BODY) {
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                brandingObcTag.setBodyContent((BodyContent) out);
                brandingObcTag.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                if (this.renderObcCustomFilesTag(brandingObcTag, context)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (brandingObcTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                context.popBody();
            }
        }
        if (brandingObcTag.doEndTag() == Tag.SKIP_PAGE) {
            this.propertyTagPool.reuse(brandingObcTag);
            return true;
        }
        this.propertyTagPool.reuse(brandingObcTag);
        return false;
    }

    /**
     * Renders the block for brandingObc.obcCustomFiles: a Windows heading, one included icons page
     * and a closing radio input.
     */
    private boolean renderObcCustomFilesTag(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedPropertyTag customFilesTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        customFilesTag.setPageContext(context);
        customFilesTag.setParent((Tag) parent);
        customFilesTag.setProperty("obcCustomFiles");
        final int startResult = customFilesTag.doStartTag();
        if (startResult != Tag.SKIP_BODY) {
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                customFilesTag.setBodyContent((BodyContent) out);
                customFilesTag.doInitBody();
            }
            do {
                // The heading is written between the literal h3 tags, so renderMessage0 has to run
                // between these two writes.
                out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
                if (this.renderMessage0(customFilesTag, context)) {
                    return true;
                }
                out.write("</h3>\r\n\t");
                // The true flag asks for out to be flushed before the included page writes into
                // the response.
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/custom-obc-installer-win-icons.jsp", out, true);
                // The radio input, with id close and name customImage, is written once per body
                // pass.
                out.write("\r\n\t</div>\t\r\n\t<input type=\"radio\" id=\"close\" name=\"customImage\" />\r\n</div>\r\n\r\n");
            } while (customFilesTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE) {
                context.popBody();
            }
        }
        if (customFilesTag.doEndTag() == Tag.SKIP_PAGE) {
            this.propertyTagPool.reuse(customFilesTag);
            return true;
        }
        this.propertyTagPool.reuse(customFilesTag);
        return false;
    }

    /**
     * Writes the localized Windows text as the block heading; only a SKIP_PAGE result from
     * doEndTag changes what the caller does.
     */
    private boolean renderMessage0(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();

        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.system.config.sysUser.customFiles.Windows");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }
}

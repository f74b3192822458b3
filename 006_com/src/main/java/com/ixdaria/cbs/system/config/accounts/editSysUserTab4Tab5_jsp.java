/*
 * Renders, as a servlet, an HTML tab fragment with headings and included upload pages for a set of
 * custom files. A request goes from _jspService through a chain of private render methods. Each
 * one takes a Struts nested tag from a pool, runs it around its body and returns it to the pool.
 * The chain is a root tag bound to the EditSysUserBean attribute, then property tags for
 * brandingObc and acbCustomFiles, then message tags for the section headings. A render method
 * returns true only when its tag's doEndTag answers SKIP_PAGE, and callers then return true at
 * once so nothing more is written. The pools are built in _jspInit and released in _jspDestroy, so
 * they live as long as the servlet instance.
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

public final class editSysUserTab4Tab5_jsp
    extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * Shared default factory that hands out and takes back the PageContext for each request; it is
     * set once in the static block.
     */
    private static final JspFactory jspFactory;

    private static Map<String, Long> dependants;

    static
    {
        jspFactory = JspFactory.getDefaultFactory();
    }

    /**
     * Pool for the one NestedRootTag handler used per request; it is created in _jspInit and
     * emptied in _jspDestroy.
     */
    private TagHandlerPool rootTagPool;

    /**
     * Shared by the brandingObc and acbCustomFiles property tags. Two handlers from it are held at
     * once, because the outer one is returned only after the inner one has finished.
     */
    private TagHandlerPool propertyTagPool;

    /**
     * Pool for the MessageTag handlers that write the four section headings; each heading takes
     * one handler and returns it before the next heading takes one.
     */
    private TagHandlerPool messageTagPool;

    private ExpressionFactory expressionFactory;

    private InstanceManager instanceManager;

    /**
     * Part of JspSourceDependent; it returns the static dependants map unchanged.
     */
    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Builds one tag pool per tag kind from the servlet config and looks up the expression factory
     * and instance manager. Servlet init runs before any request, so the pools are ready when
     * _jspService needs them.
     */
    @Override
    public void _jspInit()
    {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        final JspApplicationContext jspApplicationContext = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext());
        this.expressionFactory = jspApplicationContext.getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases the handlers held by the three pools when the servlet is taken out of service.
     */
    @Override
    public void _jspDestroy()
    {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.messageTagPool.release();
    }

    /**
     * Writes the page for one request: sets the content type, obtains a page context, writes the
     * leading whitespace and hands off to renderRootTag, which drives all nested output.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException
    {
        JspWriter out = null;

        final Object page = this;
        PageContext pageContext = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");
            // Arguments are no error page URL, a required session, an 8192-character buffer and
            // auto-flush on. Output therefore stays buffered until 8192 characters or a flush,
            // which is what lets the catch block still discard it.
            pageContext = jspFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n \r\n");
            // Either result from renderRootTag ends the try block; a true result, meaning
            // SKIP_PAGE, only means nothing further was written.
            if (!this.renderRootTag(pageContext))
            {
                return;
            }
        } catch (final Throwable t)
        {
            // SkipPageException is the normal signal that a page stopped early, so it gets no
            // error handling.
            if (!(t instanceof SkipPageException))
            {
                // A zero buffer size means nothing was held back, so there is nothing to clear.
                // Otherwise, partial output is flushed if the response is already committed,
                // because earlier bytes have gone out. If it is not committed, the buffer is
                // discarded so the error output starts from an empty page.
                if (out != null && out.getBufferSize() != 0)
                    try
                    {
                        if (response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    } catch (final IOException e)
                    {
                    }
                // When a page context exists, the error goes through its handlePageException. If
                // getPageContext itself failed, the Throwable is wrapped in a ServletException
                // instead.
                if (pageContext != null)
                    pageContext.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally
        {
            // Runs on every path, including the early return and a failure before pageContext was
            // set, so the factory gets its context back each time.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Opens a nested root bound to the bean named EditSysUserBean and renders its body again each
     * time doAfterBody returns EVAL_BODY_AGAIN. Returns true when the root, or any tag inside it,
     * asks to skip the rest of the page.
     */
    private boolean renderRootTag(final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
        rootTag.setPageContext(context);
        rootTag.setParent(null);
        rootTag.setName("EditSysUserBean");
        final int startResult = rootTag.doStartTag();
        if (startResult != Tag.SKIP_BODY)
        {
            // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body.
            // out is switched to a new BodyContent pushed on the page context for the tag to read,
            // and popBody later restores the enclosing writer.
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                out = context.pushBody();
                rootTag.setBodyContent((BodyContent) out);
                rootTag.doInitBody();
            }
            do
            {
                out.write(' ');
                out.write('\r');
                out.write('\n');
                // True here means SKIP_PAGE came from deeper in the tag tree; it is passed
                // straight up so no further markup is written.
                if (this.renderBrandingObcTag(rootTag, context))
                {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (rootTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                context.popBody();
            }
        }
        // The handler goes back to the pool on both branches; only the return value differs, and
        // true tells _jspService that SKIP_PAGE was requested.
        if (rootTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.rootTagPool.reuse(rootTag);
            return true;
        }
        this.rootTagPool.reuse(rootTag);
        return false;
    }

    /**
     * Opens a nested property tag on brandingObc under the root, so nested property names inside
     * its body resolve below that property; its body renders the acbCustomFiles section.
     */
    private boolean renderBrandingObcTag(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedPropertyTag brandingObcTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        brandingObcTag.setPageContext(context);
        brandingObcTag.setParent((Tag) parent);
        brandingObcTag.setProperty("brandingObc");
        // For example, if doStartTag returns SKIP_BODY, control jumps straight to doEndTag and
        // nothing is written for this property.
        final int startResult = brandingObcTag.doStartTag();
        if (startResult != Tag.SKIP_BODY)
        {
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                out = context.pushBody();
                brandingObcTag.setBodyContent((BodyContent) out);
                brandingObcTag.doInitBody();
            }
            do
            {
                out.write('\r');
                out.write('\n');
                if (this.renderCustomFilesTag(brandingObcTag, context))
                {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (brandingObcTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                context.popBody();
            }
        }
        if (brandingObcTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.propertyTagPool.reuse(brandingObcTag);
            return true;
        }
        this.propertyTagPool.reuse(brandingObcTag);
        return false;
    }

    /**
     * Renders the section for brandingObc.acbCustomFiles as four headed blocks. Each block is an
     * h3 heading from a message key followed by one or more included pages, and a radio input
     * closes the section.
     */
    private boolean renderCustomFilesTag(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        JspWriter out = context.getOut();
        final HttpServletRequest request = (HttpServletRequest) context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) context.getResponse();

        final NestedPropertyTag customFilesTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        customFilesTag.setPageContext(context);
        customFilesTag.setParent((Tag) parent);
        customFilesTag.setProperty("acbCustomFiles");
        final int startResult = customFilesTag.doStartTag();
        if (startResult != Tag.SKIP_BODY)
        {
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                out = context.pushBody();
                customFilesTag.setBodyContent((BodyContent) out);
                customFilesTag.doInitBody();
            }
            do
            {
                // Literal markup, heading calls and includes alternate in a fixed order; moving a
                // render call or an include changes where its output lands in the HTML.
                out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
                if (this.renderMessage0(customFilesTag, context))
                {
                    return true;
                }
                out.write("</h3>\r\n\t");
                // The include runs while the nested property tags are still open; the true flag
                // asks for out to be flushed before the included page writes.
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/app-common-bin.jsp", out, true);
                out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
                if (this.renderMessage1(customFilesTag, context))
                {
                    return true;
                }
                out.write("</h3>\r\n\t");
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/app-win-bin.jsp", out, true);
                out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
                if (this.renderMessage2(customFilesTag, context))
                {
                    return true;
                }
                out.write("</h3>\r\n\t");
                // The third block holds three includes separated by cbs-break divs, while each of
                // the other blocks includes a single page.
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-icns.jsp", out, true);
                out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-icns-acb.jsp", out, true);
                out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-mac-installer.jsp", out, true);
                out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
                // Uses the same Windows key as the second heading, so both blocks show the same
                // heading text.
                if (this.renderMessage3(customFilesTag, context))
                {
                    return true;
                }
                out.write("</h3>\r\n\t");
                JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/installer-win-icons.jsp", out, true);
                // Closes the section with a radio input whose id is close and whose name is
                // customImage. It is written once per body pass, so a repeated body repeats the id
                // as well.
                out.write("\r\n\t</div>\t\r\n\t<input type=\"radio\" id=\"close\" name=\"customImage\" />\r\n\t\r\n</div>\r\n\r\n");
            } while (customFilesTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            if (startResult != Tag.EVAL_BODY_INCLUDE)
            {
                context.popBody();
            }
        }
        if (customFilesTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.propertyTagPool.reuse(customFilesTag);
            return true;
        }
        this.propertyTagPool.reuse(customFilesTag);
        return false;
    }

    /**
     * Writes the localized text for its key as the first heading. The return of doStartTag is
     * ignored, and only a SKIP_PAGE result from doEndTag is passed up.
     */
    private boolean renderMessage0(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();

        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.system.config.sysUser.customFiles.AllPlatforms");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same steps as renderMessage0, with the Windows key, for the second heading.
     */
    private boolean renderMessage1(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();

        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.system.config.sysUser.customFiles.Windows");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same steps with the Mac key, heading the block that holds the three installer-mac includes.
     */
    private boolean renderMessage2(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();

        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.system.config.sysUser.customFiles.Mac");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same steps and key as renderMessage1, heading the installer-win-icons block.
     */
    private boolean renderMessage3(final JspTag parent, final PageContext context) throws Throwable
    {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();

        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.system.config.sysUser.customFiles.Windows");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
        {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }
}

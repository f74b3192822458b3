/*
 * Renders the HTML fragment for a tab listing the GUI settings of an edited user's effective
 * policy. _jspService opens a nested root on the "EditUserBean" attribute and narrows it through
 * effectivePolicy and then listGuiSettings. It puts the root bean and a path string into request
 * scope and writes a heading message. It then shows either a no-policy message, when the list's
 * "empty" property equals "true", or the output of /atl/listTable.jsp. Tag handlers are borrowed
 * from pools that _jspInit creates and _jspDestroy releases, and each handler goes back to its
 * pool after doEndTag. A SKIP_PAGE from any doEndTag ends rendering at once, and the helper
 * methods report this by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Compiled page for the effective policy GUI settings tab of the edit user screen.
 */
public final class editUserTab6Tab3_jsp extends HttpJspBase
        implements JspSourceDependent
{
    /**
     * Shared factory that hands out and takes back the PageContext for each request, and gives
     * _jspInit access to the application's expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Returned unchanged by getDependants; it is sized for the one entry the static block adds.
     */
    private static Map<String, Long> dependants = new HashMap(1);

    static {
        // The single entry, pairing the list page path with the number kept as given.
        dependants.put("/obs-access/user/effectivePolicy/listPolicies.jsp", new Long(1418010334789L));
    }

    /**
     * Handlers are borrowed with get and handed back with reuse, so every attribute a use depends
     * on must be set again after each get.
     */
    private TagHandlerPool nestedRootPool;
    private TagHandlerPool nestedPropertyPool;
    /**
     * Two separate pools hold bean:define handlers, because the two define uses below set
     * different attributes (name versus value and type).
     */
    private TagHandlerPool defineRootPool;
    private TagHandlerPool defineNestPool;
    private TagHandlerPool messagePool;
    private TagHandlerPool equalPool;
    private TagHandlerPool notEqualPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Runs once before any request is served; the pools must exist before _jspService borrows from
     * them, or the first get would throw a NullPointerException.
     */
    public void _jspInit()
    {
        nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineNestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Frees the pooled handlers when the servlet is taken out of service; no request may use the
     * pools after this.
     */
    public void _jspDestroy()
    {
        nestedRootPool.release();
        nestedPropertyPool.release();
        defineRootPool.release();
        defineNestPool.release();
        messagePool.release();
        equalPool.release();
        notEqualPool.release();
    }

    /**
     * Walks a three-level tag tree (root, effectivePolicy, listGuiSettings) written inline,
     * delegating the leaf message, equal and notEqual tags to helper methods, and returns early
     * whenever any tag asks to skip the rest of the page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        PageContext pageContext = null;
        Object page = this;
        JspWriter out = null;
        // the page's own writer, kept apart from any pushed body content
        JspWriter pageOut = null;

        try
        {
            // Set before the page context and writer exist so that output is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments mean no error page URL, a session is needed, an 8192-character buffer and
            // autoflush on; the buffer is what lets the catch block discard uncommitted output.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // pageOut keeps the top-level writer while out is swapped by pushBody and popBody, so
            // the catch block clears or flushes the page buffer rather than a tag's body buffer.
            pageOut = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n<div class=\"cbs-tab-header-base\"></div> ");
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n");
            out.write("<div class=\"cbs-main_container\">\r\n");
            //  nested:root
            org.apache.struts.taglib.nested.NestedRootTag nestedRootId = null;
            nestedRootId = (org.apache.struts.taglib.nested.NestedRootTag)nestedRootPool.get(NestedRootTag.class);
            nestedRootId.setPageContext(pageContext);
            nestedRootId.setParent(null);
            nestedRootId.setName("EditUserBean");
            // SKIP_BODY bypasses the body loop, EVAL_BODY_INCLUDE writes the body straight to out,
            // and any other result pushes a BodyContent that the tag receives through
            // setBodyContent.
            int result = nestedRootId.doStartTag();
            if (result != Tag.SKIP_BODY)
            {
                if (result != Tag.EVAL_BODY_INCLUDE)
                {
                    out = pageContext.pushBody();
                    nestedRootId.setBodyContent((BodyContent)out);
                    nestedRootId.doInitBody();
                }
                // The body runs once, and again each time doAfterBody returns EVAL_BODY_AGAIN.
                do
                {
                    out.write('\r');
                    out.write('\n');
                    //  nested:property
                    org.apache.struts.taglib.nested.NestedPropertyTag nestedPropertyId = null;
                    nestedPropertyId = (org.apache.struts.taglib.nested.NestedPropertyTag)nestedPropertyPool.get(NestedPropertyTag.class);
                    nestedPropertyId.setPageContext(pageContext);
                    // The parent link is how the nested property tag finds the root's bean; its
                    // children resolve properties against EditUserBean's effectivePolicy.
                    nestedPropertyId.setParent(nestedRootId);
                    nestedPropertyId.setProperty("effectivePolicy");
                    int result2 = nestedPropertyId.doStartTag();
                    if (result2 != Tag.SKIP_BODY)
                    {
                        if (result2 != Tag.EVAL_BODY_INCLUDE)
                        {
                            out = pageContext.pushBody();
                            nestedPropertyId.setBodyContent((BodyContent)out);
                            nestedPropertyId.doInitBody();
                        }
                        do
                        {
                            out.write('\r');
                            out.write('\n');
                            //  nested:property
                            org.apache.struts.taglib.nested.NestedPropertyTag nestedPropertyId2 = null;
                            nestedPropertyId2 = (org.apache.struts.taglib.nested.NestedPropertyTag)nestedPropertyPool.get(NestedPropertyTag.class);
                            nestedPropertyId2.setPageContext(pageContext);
                            nestedPropertyId2.setParent(nestedPropertyId);
                            // One level deeper, so the equal and notEqual checks below test the
                            // "empty" property of effectivePolicy.listGuiSettings.
                            nestedPropertyId2.setProperty("listGuiSettings");
                            int result3 = nestedPropertyId2.doStartTag();
                            if (result3 != Tag.SKIP_BODY)
                            {
                                if (result3 != Tag.EVAL_BODY_INCLUDE)
                                {
                                    out = pageContext.pushBody();
                                    nestedPropertyId2.setBodyContent((BodyContent)out);
                                    nestedPropertyId2.doInitBody();
                                }
                                do
                                {
                                    out.write('\r');
                                    out.write('\n');

            // store for listTable
            DefineTag defineTagId = null;
            // Copies the bean found under the name EditUserBean into request scope as
            // ListTableBeanRoot, where a page included later in this request can read it.
            defineTagId = (DefineTag) defineRootPool.get(DefineTag.class);

            defineTagId.setPageContext(pageContext);
            defineTagId.setParent(nestedPropertyId2);
            defineTagId.setId("ListTableBeanRoot");
            defineTagId.setName("EditUserBean");
            defineTagId.setToScope("request");
            defineTagId.doStartTag();
            // SKIP_PAGE ends the whole response; the handler is still returned to its pool before
            // leaving.
            if (defineTagId.doEndTag() == Tag.SKIP_PAGE) {
                defineRootPool.reuse(defineTagId);
                return;
            }
            defineRootPool.reuse(defineTagId);

                        pageContext.findAttribute("ListTableBeanRoot");

                                    out.write('\r');
                                    out.write('\n');

            // store for listTable
            DefineTag defineNestTagId = null;
            defineNestTagId = (DefineTag) defineNestPool.get(DefineTag.class);

            defineNestTagId.setPageContext(pageContext);
            defineNestTagId.setParent(nestedPropertyId2);
            defineNestTagId.setId("ListTableBeanNest");
            // With value set, the define tag stores this literal path text as a String under
            // ListTableBeanNest, not the list object itself.
            defineNestTagId.setValue("effectivePolicy.listGuiSettings");
            defineNestTagId.setType("java.lang.String");
            defineNestTagId.setToScope("request");
            defineNestTagId.doStartTag();
            if (defineNestTagId.doEndTag() == Tag.SKIP_PAGE) {
                defineNestPool.reuse(defineNestTagId);
                return;
            }
            defineNestPool.reuse(defineNestTagId);

            String listGuiSettings = (String) pageContext.findAttribute("ListTableBeanNest");

                                    out.write("\r\n<h3>");
                                    // Heading text comes from a message resource key; a true
                                    // return means a tag requested SKIP_PAGE, so rendering stops
                                    // here.
                                    if (_jspx_meth_bean_005fmessage_005f0(nestedPropertyId2, pageContext))
                                        return;
                                    out.write("</h3>\r\n");
                                    out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

            // Both checks test the same property against the same value, so for a given list state
            // the no-policy message and the list table are alternatives.
            if (_jspx_meth_nested_005fequal_005f0(nestedPropertyId2, pageContext))
                return;
            out.write('\r');
            out.write('\n');
            if (_jspx_meth_nested_005fnotEqual_005f0(nestedPropertyId2, pageContext))
                return;
            out.write('\r');
            out.write('\n');
                                    // Asks the inner nested:property whether to repeat its body.
                                    int evalDoAfterBody = nestedPropertyId2.doAfterBody();
                                    if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                                        break;
                                }
                                while (true);
                                // Pops only when this level pushed a body, keeping pushBody and
                                // popBody paired so out is restored to the enclosing writer.
                                if (result3 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            // doEndTag is called whether or not the body ran, as the tag protocol
                            // requires.
                            if (nestedPropertyId2.doEndTag() == Tag.SKIP_PAGE)
                            {
                                nestedPropertyPool.reuse(nestedPropertyId2);
                                return;
                            }
                            nestedPropertyPool.reuse(nestedPropertyId2);
                            out.write('\r');
                            out.write('\n');
                            int evalDoAfterBody2 = nestedPropertyId.doAfterBody();
                            if (evalDoAfterBody2 != IterationTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                        if (result2 != Tag.EVAL_BODY_INCLUDE)
                            out = pageContext.popBody();
                    }
                    // Same end handling one level up; each level returns its own handler to the
                    // shared property pool.
                    if (nestedPropertyId.doEndTag() == Tag.SKIP_PAGE)
                    {
                        nestedPropertyPool.reuse(nestedPropertyId);
                        return;
                    }
                    nestedPropertyPool.reuse(nestedPropertyId);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody3 = nestedRootId.doAfterBody();
                    if (evalDoAfterBody3 != IterationTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
                if (result != Tag.EVAL_BODY_INCLUDE)
                    out = pageContext.popBody();
            }
            // The root's end tag closes the nesting context that the inner tags resolved against.
            if (nestedRootId.doEndTag() == Tag.SKIP_PAGE)
            {
                nestedRootPool.reuse(nestedRootId);
                return;
            }
            nestedRootPool.reuse(nestedRootId);
            // Closes the two divs opened before nested:root.
            out.write("\r\n");
            out.write("</div>\r\n");
            out.write("</div>");
        }
        catch (Throwable t)
        {
            // SkipPageException marks a deliberate stop, so the response is left as it stands.
            if (t instanceof SkipPageException)
                return;
            // Output not yet sent is discarded so that error handling starts on an empty buffer;
            // once the response is committed it can only be flushed. An IOException here is
            // ignored so that the original throwable still reaches handling.
            if (pageOut != null && pageOut.getBufferSize() != 0)
                try
                {
                    if (response.isCommitted())
                        pageOut.flush();
                    else
                        pageOut.clearBuffer();
                }
                catch (IOException iochandled)
                {
                }
            // If getPageContext itself failed there is no context to hand the error to, so it is
            // wrapped in a ServletException.
            if (pageContext != null)
                pageContext.handlePageException(t);
            else
                throw new ServletException(t);
        }
        finally
        {
            // Runs on every exit, including the early returns on SKIP_PAGE, so the context always
            // goes back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the GUI settings description message inside the inner nested:property and returns
     * true only when the message tag's doEndTag yields SKIP_PAGE, which tells the caller to stop.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
            throws Throwable
    {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag messageTagId = null;
        messageTagId = (org.apache.struts.taglib.bean.MessageTag)messagePool.get(MessageTag.class);
        messageTagId.setPageContext(_jspx_page_context);
        messageTagId.setParent((Tag)_jspx_th_nested_property_1);
        messageTagId.setKey("jsp.obs.access.user.effectivePolicy.backupUser.guiSettings.Description");
        int result6 = messageTagId.doStartTag();
        if (messageTagId.doEndTag() == Tag.SKIP_PAGE)
        {
            messagePool.reuse(messageTagId);
            return true;
        }
        messagePool.reuse(messageTagId);
        return false;
    }

    /**
     * Writes the NoPolicyDefined message when the nested "empty" property equals "true". Any
     * result other than SKIP_BODY writes the body straight through the current writer without
     * pushing a body buffer. Returns true if rendering must stop.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
            throws Throwable
    {
        final PageContext pageContext = _jspx_page_context;
        // The context's current writer is the innermost pushed BodyContent, if any, so this text
        // lands in the enclosing tag's body.
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualId = null;
        nestedEqualId = (org.apache.struts.taglib.nested.logic.NestedEqualTag)equalPool.get(NestedEqualTag.class);
        nestedEqualId.setPageContext(_jspx_page_context);
        nestedEqualId.setParent((Tag)_jspx_th_nested_property_1);
        nestedEqualId.setProperty("empty");
        nestedEqualId.setValue("true");
        int result = nestedEqualId.doStartTag();
        if (result != Tag.SKIP_BODY)
        {
            do
            {
                out.write('\r');
                out.write('\n');
                // A true result from the message helper is passed straight up, so _jspService
                // returns as well.
                if (_jspx_meth_bean_005fmessage_005f1(nestedEqualId, _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = nestedEqualId.doAfterBody();
                if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        // Reached whether the body ran or was skipped, so the equal tag always gets its end call.
        if (nestedEqualId.doEndTag() == Tag.SKIP_PAGE)
        {
            equalPool.reuse(nestedEqualId);
            return true;
        }
        equalPool.reuse(nestedEqualId);
        return false;
    }

    /**
     * Same shape as the first message helper, but parented to the equal tag and using the
     * no-policy key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
            throws Throwable
    {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag messageTagId2 = null;
        messageTagId2 = (org.apache.struts.taglib.bean.MessageTag)messagePool.get(MessageTag.class);
        messageTagId2.setPageContext(_jspx_page_context);
        messageTagId2.setParent((Tag)_jspx_th_nested_equal_1);
        messageTagId2.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
        int result2 = messageTagId2.doStartTag();
        if (messageTagId2.doEndTag() == Tag.SKIP_PAGE)
        {
            messagePool.reuse(messageTagId2);
            return true;
        }
        messagePool.reuse(messageTagId2);
        return false;
    }

    /**
     * Includes the list table when the nested "empty" property is anything other than "true";
     * returns true if rendering must stop.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
            throws Throwable
    {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // The include below needs the raw request and response taken from the page context.
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualId = null;
        nestedNotEqualId = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)notEqualPool.get(NestedNotEqualTag.class);
        nestedNotEqualId.setPageContext(_jspx_page_context);
        nestedNotEqualId.setParent((Tag)_jspx_th_nested_property_1);
        nestedNotEqualId.setProperty("empty");
        nestedNotEqualId.setValue("true");
        int result = nestedNotEqualId.doStartTag();
        if (result != Tag.SKIP_BODY)
        {
            do
            {
                out.write('\r');
                out.write('\n');
                // The included page writes through out, which may be a tag's body buffer, and
                // false means out is not flushed first; the request attributes stored earlier in
                // this request are visible to it.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = nestedNotEqualId.doAfterBody();
                if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        // As with the equal tag, doEndTag decides whether the page continues after this block.
        if (nestedNotEqualId.doEndTag() == Tag.SKIP_PAGE)
        {
            notEqualPool.reuse(nestedNotEqualId);
            return true;
        }
        notEqualPool.reuse(nestedNotEqualId);
        return false;
    }
}

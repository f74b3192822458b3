/*
 * Renders the body of the command-line-tool edit tab: a validateInput script for the name,
 * workingDir and command fields, then, inside a Struts nested root bound to EditCommandBean, a
 * heading picked by the bean's type, a hidden commandId field and three labelled text fields.
 * _jspInit creates one tag-handler pool per tag class, _jspService borrows handlers from those
 * pools for each request and hands each back after doEndTag, and _jspDestroy releases the pools.
 * Each helper returns true when its tag asked to skip the rest of the page, and the caller then
 * returns at once. One PageContext serves each request and is released in the finally block.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.command;

import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editCommandTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Shared by every instance. It is set once in the static block at the end of the class and is
     * used to obtain and release each request's PageContext.
     */
    private static final JspFactory jspFactory;
    private static Map<String, Long> dependants;
    /**
     * There is one pool per tag class. A handler taken with get goes back with reuse before the
     * page continues, so later requests can be handed the same instance.
     */
    private TagHandlerPool nestedRootPool;
    private TagHandlerPool nestedEqualPool;
    /**
     * All five message helpers share this pool. Each helper takes its own handler and returns it
     * before it exits normally.
     */
    private TagHandlerPool messagePool;
    private TagHandlerPool nestedHiddenPool;
    /**
     * Serves the name, workingDir and command fields in turn. Each handler is returned before the
     * next one is taken, so one instance can serve all three.
     */
    private TagHandlerPool textPool;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    
    public Map<String, Long> getDependants() {
        return editCommandTop_jsp.dependants;
    }
    
    /**
     * Runs once before the first request. Every pool must be set here because _jspService and
     * _jspDestroy dereference them directly.
     */
    public void _jspInit() {
        this.nestedRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messagePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedHiddenPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.textPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = editCommandTop_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases the handlers held by all five pools when the container takes the page out of
     * service.
     */
    public void _jspDestroy() {
        this.nestedRootPool.release();
        this.nestedEqualPool.release();
        this.messagePool.release();
        this.nestedHiddenPool.release();
        this.textPool.release();
    }
    
    /**
     * Writes one request's output in this order: the script, the nested root body (heading, hidden
     * field, three label and field pairs), then the closing divs. An early return skips the
     * closing markup, but the finally block still releases the PageContext.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments ask for no error page, a session, an 8192-character buffer and
            // autoflush.
            final PageContext pageContext = editCommandTop_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // These three results are discarded. The session was already obtained by
            // getPageContext because needsSession was true.
            pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the page's own writer. The catch block can then clear or flush it
            // even after out has been swapped for a body buffer.
            _jspx_out = out;
            // validateInput returns false at the first of name, workingDir and command that fails
            // validateField. Once one field fails, the later fields are not checked.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"workingDir\", EMPTY_WORKING_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"command\", EMPTY_COMMAND)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
            final NestedRootTag nestedRootTag = (NestedRootTag) this.nestedRootPool.get(NestedRootTag.class);
            nestedRootTag.setPageContext(pageContext);
            nestedRootTag.setParent(null);
            // Every nested tag below resolves its property against the bean this root names. The
            // root therefore has to start before any of them and stays open around them all.
            nestedRootTag.setName("EditCommandBean");
            final int evalRoot = nestedRootTag.doStartTag();
            // A result of 0 is SKIP_BODY. In that case the whole body, including every field, is
            // left out and only the end tag runs.
            if (evalRoot != 0) {
                // any result other than EVAL_BODY_INCLUDE buffers the body
                if (evalRoot != 1) {
                    // pushBody swaps out for a BodyContent buffer. The matching popBody further
                    // down restores the page writer, so both steps test evalRoot the same way.
                    out = pageContext.pushBody();
                    nestedRootTag.setBodyContent((BodyContent)out);
                    nestedRootTag.doInitBody();
                }
                // The body is written again each time doAfterBody returns 2 (EVAL_BODY_AGAIN).
                do {
                    out.write("\r\n<div style=\"margin-left:5px;\">\r\n<h2>\r\n\t");
                    final NestedEqualTag preEqualTag = (NestedEqualTag) this.nestedEqualPool.get(NestedEqualTag.class);
                    preEqualTag.setPageContext(pageContext);
                    preEqualTag.setParent(nestedRootTag);
                    preEqualTag.setProperty("type");
                    // The heading shows the Pre message only when the bean's type property equals
                    // pre. The second equal tag does the same for post, so any other type leaves
                    // the h2 empty.
                    preEqualTag.setValue("pre");
                    final int evalPre = ((Tag)preEqualTag).doStartTag();
                    if (evalPre != 0) {
                        do {
                            // 13, 10 and 9 write a carriage return, line feed and tab, which keeps
                            // the whitespace around the message.
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // A true result means the message tag asked to skip the page, so
                            // rendering stops here.
                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag)preEqualTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (preEqualTag.doAfterBody() == 2);
                    }
                    // 5 is SKIP_PAGE: stop rendering the rest of the page
                    if (((Tag)preEqualTag).doEndTag() == 5) {
                        // The handler goes back to the pool before the early return, so a later
                        // request can take it.
                        this.nestedEqualPool.reuse(preEqualTag);
                        return;
                    }
                    this.nestedEqualPool.reuse(preEqualTag);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    final NestedEqualTag postEqualTag = (NestedEqualTag) this.nestedEqualPool.get(NestedEqualTag.class);
                    postEqualTag.setPageContext(pageContext);
                    postEqualTag.setParent(nestedRootTag);
                    postEqualTag.setProperty("type");
                    postEqualTag.setValue("post");
                    final int evalPost = ((Tag)postEqualTag).doStartTag();
                    if (evalPost != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // Same stop rule as for the Pre message: a true result ends the page.
                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag)postEqualTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (postEqualTag.doAfterBody() == 2);
                    }
                    if (((Tag)postEqualTag).doEndTag() == 5) {
                        this.nestedEqualPool.reuse(postEqualTag);
                        return;
                    }
                    this.nestedEqualPool.reuse(postEqualTag);
                    out.write("\r\n</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n");
                    // Writes the bean's commandId as a hidden input inside the root's body, ahead
                    // of the visible fields.
                    if (this._jspx_meth_nested_005fhidden_005f0((JspTag)nestedRootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // The name label starts the pattern that all three fields follow: message
                    // label, a br, the text tag, then a cbs-break div after the first two.
                    if (this._jspx_meth_bean_005fmessage_005f2((JspTag)nestedRootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    final TextTag nameText = (TextTag) this.textPool.get(TextTag.class);
                    nameText.setPageContext(pageContext);
                    nameText.setParent(nestedRootTag);
                    nameText.setProperty("name");
                    nameText.setSize("50");
                    // All three fields pass the same write-privilege name, taken from the
                    // CommandLineToolSettings privilege.
                    nameText.setWritePrivileges(PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName());
                    // The doStartTag result is not used. Only doEndTag decides whether rendering
                    // goes on.
                    nameText.doStartTag();
                    if (nameText.doEndTag() == 5) {
                        this.textPool.reuse(nameText);
                        return;
                    }
                    this.textPool.reuse(nameText);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (this._jspx_meth_bean_005fmessage_005f3((JspTag)nestedRootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    final TextTag workingDirText = (TextTag) this.textPool.get(TextTag.class);
                    workingDirText.setPageContext(pageContext);
                    workingDirText.setParent(nestedRootTag);
                    workingDirText.setProperty("workingDir");
                    // workingDir gets size 80, while name and command get 50.
                    workingDirText.setSize("80");
                    workingDirText.setWritePrivileges(PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName());
                    workingDirText.doStartTag();
                    if (workingDirText.doEndTag() == 5) {
                        this.textPool.reuse(workingDirText);
                        return;
                    }
                    this.textPool.reuse(workingDirText);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (this._jspx_meth_bean_005fmessage_005f4((JspTag)nestedRootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    final TextTag commandText = (TextTag) this.textPool.get(TextTag.class);
                    commandText.setPageContext(pageContext);
                    commandText.setParent(nestedRootTag);
                    commandText.setProperty("command");
                    commandText.setSize("50");
                    commandText.setWritePrivileges(PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName());
                    commandText.doStartTag();
                    // The command field is the last one. After it only a line break is written
                    // before the body loop checks doAfterBody.
                    if (commandText.doEndTag() == 5) {
                        this.textPool.reuse(commandText);
                        return;
                    }
                    this.textPool.reuse(commandText);
                    out.write(13);
                    out.write(10);
                } while (nestedRootTag.doAfterBody() == 2);
                // This test must mirror the pushBody test above. Popping when nothing was pushed
                // would unbalance the writer stack.
                if (evalRoot != 1) {
                    out = pageContext.popBody();
                }
            }
            // doEndTag runs even when SKIP_BODY left the body out, so the root's end tag can still
            // stop the page.
            if (nestedRootTag.doEndTag() == 5) {
                this.nestedRootPool.reuse(nestedRootTag);
                return;
            }
            this.nestedRootPool.reuse(nestedRootTag);
            // Closes the cbs-main_container div opened in the root body and the outer cbs-tab-body
            // div. These closing tags are written even when the body was skipped.
            out.write("\r\n</div>\r\n</div>");
        }
        catch (final Throwable t) {
            // A SkipPageException only means that a tag ended the page on purpose, so it is not
            // reported.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A zero-size buffer holds nothing to clear. Output that is already committed
                // can't be withdrawn, so it is flushed; otherwise the partial page is cleared
                // before the error is handled.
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
                // handlePageException takes over error handling for the page. If getPageContext
                // had failed, the error is wrapped in a ServletException instead.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every exit, including the early returns after SKIP_PAGE. _jspx_page_context
            // may still be null if getPageContext threw.
            editCommandTop_jsp.jspFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Writes the message-resource text for the Pre key under the given parent tag. Returns true
     * when doEndTag answers SKIP_PAGE, so the caller stops, and false otherwise. The other four
     * message helpers work the same way and differ only in key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this.messagePool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.commandLineTool.Pre");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messagePool.reuse(messageTag);
            return true;
        }
        this.messagePool.reuse(messageTag);
        return false;
    }
    
    private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this.messagePool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parent);
        // Post key, which is shown when the bean's type equals post.
        messageTag.setKey("jsp.obs.access.user.backupSets.commandLineTool.Post");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messagePool.reuse(messageTag);
            return true;
        }
        this.messagePool.reuse(messageTag);
        return false;
    }
    
    /**
     * Returns true on SKIP_PAGE, just like the message helpers. The hidden input is bound to the
     * commandId property of the nested root's bean.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedHiddenTag nestedHiddenTag = (NestedHiddenTag) this.nestedHiddenPool.get(NestedHiddenTag.class);
        nestedHiddenTag.setPageContext(_jspx_page_context);
        nestedHiddenTag.setParent((Tag)parent);
        nestedHiddenTag.setProperty("commandId");
        nestedHiddenTag.doStartTag();
        if (((Tag)nestedHiddenTag).doEndTag() == 5) {
            this.nestedHiddenPool.reuse(nestedHiddenTag);
            return true;
        }
        this.nestedHiddenPool.reuse(nestedHiddenTag);
        return false;
    }
    
    private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this.messagePool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.commandLineTool.Name");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messagePool.reuse(messageTag);
            return true;
        }
        this.messagePool.reuse(messageTag);
        return false;
    }
    
    private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this.messagePool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parent);
        // Label for the workingDir field, which sits between the name and command fields.
        messageTag.setKey("jsp.obs.access.user.backupSets.commandLineTool.WorkingDir");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messagePool.reuse(messageTag);
            return true;
        }
        this.messagePool.reuse(messageTag);
        return false;
    }
    
    private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this.messagePool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.commandLineTool.Command");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messagePool.reuse(messageTag);
            return true;
        }
        this.messagePool.reuse(messageTag);
        return false;
    }
    
    static {
        // Obtained once when the class loads, before _jspInit or any request uses it.
        jspFactory = JspFactory.getDefaultFactory();
    }
}

/*
 * Renders a tab body for the "brandingObc" property of the bean found under the name
 * "EditSysUserBean". The output is an inline script that polls a JSON status endpoint and posts a
 * build request, a warning line showing the last update time, a build button, and a download-log
 * link shown only when "logValid" equals "true". _jspInit creates one tag-handler pool per tag
 * type, and _jspService borrows handlers from those pools on each request and hands each one back
 * with reuse. _jspDestroy releases the pools, so init must run before any service call and destroy
 * runs last. The message and write fragments live in helper methods that return true when the page
 * must stop.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obs.api.ApiStructsAction;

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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editSysUserTab4Tab8_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * One shared factory serves all requests; it supplies the page contexts in _jspService and the
     * application context used during init.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    @Override
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Each pool hands out handler instances of one tag class through get and takes them back
     * through reuse. These fields stay null until _jspInit runs and are released in _jspDestroy.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool buttonTagPool;
    private TagHandlerPool equalTagPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    @Override
    public void _jspInit() {
        rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        buttonTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    @Override
    public void _jspDestroy() {
        // Releasing the pools lets the container discard every pooled handler when the servlet is
        // taken out of service.
        rootTagPool.release();
        propertyTagPool.release();
        messageTagPool.release();
        writeTagPool.release();
        buttonTagPool.release();
        equalTagPool.release();
    }

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // The content type is set before the page context and its writer are obtained, so the
            // body is written as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            _jspx_page_context =
                jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            JspWriter out = _jspx_page_context.getOut();
            // A separate copy is kept because out is reassigned to body buffers by pushBody, while
            // the catch block needs the page-level writer.
            _jspx_out = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n \r\n");
            // The root tag has no parent and binds the named bean as the base for every nested tag
            // below it.
            final NestedRootTag nestedRootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
            nestedRootTag.setPageContext(_jspx_page_context);
            nestedRootTag.setParent(null);
            nestedRootTag.setName("EditSysUserBean");
            // Per the JSP tag protocol, 0 skips the body, 1 writes the body straight to the
            // current writer, and any other value here means buffered evaluation, so only then is
            // a body buffer pushed.
            final int _jspx_eval_nested0 = nestedRootTag.doStartTag();
            if (_jspx_eval_nested0 != 0) {
                if (_jspx_eval_nested0 != 1) {
                    out = _jspx_page_context.pushBody();
                    nestedRootTag.setBodyContent((BodyContent) out);
                    nestedRootTag.doInitBody();
                }
                // The body is written once and repeats only while doAfterBody returns 2, which
                // means evaluate the body again.
                do {
                    out.write(' ');
                    out.write('\r');
                    out.write('\n');
                    final NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                    nestedPropertyTag.setPageContext(_jspx_page_context);
                    nestedPropertyTag.setParent(nestedRootTag);
                    // Nested children below resolve their properties against this property, so
                    // "logValid" further down is read from brandingObc rather than from the bean
                    // itself.
                    nestedPropertyTag.setProperty("brandingObc");
                    final int _jspx_eval_nested2 = nestedPropertyTag.doStartTag();
                    if (_jspx_eval_nested2 != 0) {
                        if (_jspx_eval_nested2 != 1) {
                            // From here out points at the pushed body buffer, so everything
                            // written until the matching popBody goes to this tag's body content.
                            out = _jspx_page_context.pushBody();
                            nestedPropertyTag.setBodyContent((BodyContent) out);
                            nestedPropertyTag.doInitBody();
                        }
                        do {
                            // On page load the script posts to the status endpoint and disables
                            // both buttons whenever the returned message is non-empty.
                            out.write("\r\n\r\n<script language=\"JavaScript\">\t\r\n<!--\r\nvar iInterval = 500;\r\nvar timer = null;\r\n\r\n$(function() {\r\n\t$.post(\"/cbs/api/json/GetBuildingStatus.do?product=");
                            out.print(IConstant.Product.OBC.getName());
                            out.write("\", {");
                            // The Random field value is computed on the server at render time by a
                            // separate call for each of the two posts.
                            out.print("Random");
                            out.write(':');
                            out.write(' ');
                            out.write('"');
                            out.print(ApiStructsAction.getRandomUiStr());
                            out.write("\"");
                            out.write(
                                "},\r\n\t\tfunction(data){\r\n\t\t\tif (data.message != \"\") {\r\n\t\t\t\tdisableButtons();\r\n\t\t\t}\r\n\t\t}, \"json\"\r\n\t);\r\n});\r\n\r\nfunction showStatus() {\r\n\t$.post(\"/cbs/api/json/GetBuildingStatus.do?product=");
                            out.print(IConstant.Product.OBC.getName());
                            out.write("\", {");
                            out.print("Random");
                            out.write(':');
                            out.write(' ');
                            out.write('"');
                            out.print(ApiStructsAction.getRandomUiStr());
                            out.write("\"");
                            out.write(
                                "},\r\n\t\tfunction(data){\r\n\t\t\t$(\"#message\").text(data.message);\r\n\t\t\tif (data.status == \"");
                            out.print(IConstant.Status.FINISHED.getName());
                            // buildInstaller disables the buttons, starts polling showStatus every
                            // 500 ms through the timer variable, and posts the serialized form to
                            // the build endpoint.
                            out.write("\") {\r\n\t\t\t\t$('#buildButton').attr(\"disabled\", false);\r\n\t\t\t\t$('#downloadLog').attr(\"disabled\", false);\r\n\t\t\t\tclearInterval(timer);\r\n\r\n\t\t\t}\r\n\t\t}, \"json\"\r\n\t);\r\n}\r\n\r\nfunction disableButtons() {\r\n\t$('#buildButton').attr(\"disabled\", true);\r\n\t$('#downloadLog').attr(\"disabled\", true);\r\n}\r\n\r\nfunction buildInstaller(form) {\r\n\tdisableButtons();\r\n\ttimer = window.setInterval(showStatus, iInterval);\r\n\t$.ajax({ type: 'POST'\r\n\t\t, url: '/cbs/system/config/accounts/BuildInstaller.do?product=");
                            out.print(IConstant.Product.OBC.getName());
                            out.write(
                                "'\r\n\t\t, data: $(form).serialize()\r\n\t\t, success: function(response) {\r\n\t\t\tif (response.substr(0, ");
                            // The length of "[Error]" is 7, so the script compares
                            // response.substr(0, 7) with "[Error]". For example, a response of
                            // "[Error] build failed" triggers the alert.
                            out.print("[Error]".length());
                            out.write(") == \"");
                            out.print("[Error]");
                            out.write(
                                "\"){\r\n\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container_lv2\">\t\r\n\t<span id=\"message\"></span>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            out.write("\r\n    <div style=\"padding: 5px 0px 10px 0px;\">\r\n        <img src=\"/cbs/images/ico_warning_16.png\" />\r\n        ");
                            // Each helper returns true when its tag asked to skip the rest of the
                            // page; the service method then returns at once, and the finally block
                            // still releases the page context.
                            if (_jspx_meth_bean_005fmessage_005f0(
                                                               nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f1(
                                                               nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n        ");
                            if (_jspx_meth_bean_005fmessage_005f2(
                                                               nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n        ");
                            if (_jspx_meth_bean_005fmessage_005f3(
                                                               nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            // The non-breaking space separates the colon label from the timestamp
                            // written next.
                            out.write("&nbsp;\r\n        ");
                            if (_jspx_meth_nested_005fwrite_005f0(
                                                             nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n        ");
                            if (_jspx_meth_bean_005fmessage_005f4(
                                                               nestedPropertyTag, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n    </div>\r\n\t");
                            final ButtonTag buttonTag = (ButtonTag) buttonTagPool.get(ButtonTag.class);
                            buttonTag.setPageContext(_jspx_page_context);
                            buttonTag.setParent(nestedPropertyTag);
                            // The value and the tooltip are localized for this request. The
                            // styleId "buildButton" is the id the script enables and disables, and
                            // the onclick handler starts buildInstaller.
                            buttonTag.setProperty("");
                            buttonTag.setStyleClass("cbs-grey_button");
                            buttonTag.setValue(MessageBundle.getRequestMessage(request,
                                                                               "jsp.system.config.sysUser.BuildBrandedClient"));
                            buttonTag.setStyleId("buildButton");
                            buttonTag.setOnclick("buildInstaller(this)");
                            buttonTag.setTitle(MessageBundle.getRequestMessage(request,
                                                                               "jsp.system.config.sysUser.buildBrandedClient.ToolTip"));
                            buttonTag.doStartTag();
                            // A return value of 5 means skip the rest of the page. The handler
                            // goes back to its pool before returning so the pool keeps it
                            // available.
                            if (buttonTag.doEndTag() == 5) {
                                buttonTagPool.reuse(buttonTag);
                                return;
                            }
                            buttonTagPool.reuse(buttonTag);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // The body is rendered only when the nested property logValid equals
                            // "true". When it does not, no #downloadLog element exists and the
                            // script's selectors for it match nothing.
                            final NestedEqualTag nestedEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            nestedEqualTag.setPageContext(_jspx_page_context);
                            nestedEqualTag.setParent(nestedPropertyTag);
                            nestedEqualTag.setProperty("logValid");
                            nestedEqualTag.setValue("true");
                            if (nestedEqualTag.doStartTag() != 0) {
                                do {
                                    out.write("\r\n\t&nbsp;\r\n\t<a href=\"/cbs/system/config/accounts/DownloadLog.do?product=");
                                    out.print(IConstant.Product.OBC.getName());
                                    out.write("\">\r\n\t<input type=\"button\" class=\"cbs-grey_button\" value='");
                                    out.print(MessageBundle.getRequestMessage(request,
                                                                              "jsp.system.config.sysUser.DownloadLog"));
                                    out.write("' id=\"downloadLog\" /></a>\r\n\t");
                                } while (nestedEqualTag.doAfterBody() == 2);
                            }
                            if (nestedEqualTag.doEndTag() == 5) {
                                equalTagPool.reuse(nestedEqualTag);
                                return;
                            }
                            equalTagPool.reuse(nestedEqualTag);
                            out.write("\t\r\n\t</div>\r\n</div>\r\n\r\n");
                        } while (nestedPropertyTag.doAfterBody() == 2);
                        // The body buffer is popped only if it was pushed, which keeps the writer
                        // stack balanced and restores out to the enclosing writer.
                        if (_jspx_eval_nested2 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    if (nestedPropertyTag.doEndTag() == 5) {
                        propertyTagPool.reuse(nestedPropertyTag);
                        return;
                    }
                    propertyTagPool.reuse(nestedPropertyTag);
                    out.write('\r');
                    out.write('\n');
                } while (nestedRootTag.doAfterBody() == 2);
                if (_jspx_eval_nested0 != 1) {
                    // The popped writer is not kept because nothing more is written after the root
                    // tag ends.
                    _jspx_page_context.popBody();
                }
            }
            if (nestedRootTag.doEndTag() == 5) {
                rootTagPool.reuse(nestedRootTag);
                return;
            }
            rootTagPool.reuse(nestedRootTag);
        }
        catch (Throwable t) {
            // SkipPageException ends the page without error handling. For any other throwable,
            // buffered output is flushed if the response is already committed, since it can no
            // longer be discarded, or cleared otherwise so an error page starts empty. An
            // IOException during this step is ignored so the original throwable is still handled.
            if (!(t instanceof SkipPageException)) {
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        }
                        else {
                            _jspx_out.clearBuffer();
                        }
                    } catch (IOException ex) {}
                }
                if (_jspx_page_context != null) {
                    // With a page context the exception is passed to its page error handling;
                    // without one it is wrapped in a ServletException.
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
            return;
        } finally {
            // This runs on every exit, including the early returns after a skip-page result, so
            // the page context is always handed back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }
    /**
     * Writes the localized build tooltip text. The enclosing property tag arrives as a JspTag and
     * becomes the parent, the handler is returned to its pool on both paths, and true means the
     * tag returned 5 so the caller must stop.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                   final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        messageTag.setKey("jsp.system.config.sysUser.buildBrandedServer.ToolTip");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                   final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        // Emits the localized opening bracket that wraps the last-updated text.
        messageTag.setKey("GLOBAL.Label.OpenRoundBracket");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                   final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        // Emits the label for the last update time, which the colon and the bean's timestamp
        // follow.
        messageTag.setKey("jsp.system.config.sysUser.buildBrandedServer.LastUpdatedTime");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                   final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        // Emits the localized colon placed between the label and the timestamp.
        messageTag.setKey("GLOBAL.Label.Colon");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_nested_005fwrite_005f0(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                 final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        nestedWriteTag.setPageContext(_jspx_page_context);
        nestedWriteTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        // The name is given explicitly, so lastUpdateTime is read from the EditSysUserBean bean
        // itself rather than from the brandingObc nesting level.
        nestedWriteTag.setName("EditSysUserBean");
        nestedWriteTag.setProperty("lastUpdateTime");
        nestedWriteTag.doStartTag();
        if (nestedWriteTag.doEndTag() == 5) {
            writeTagPool.reuse(nestedWriteTag);
            return true;
        }
        writeTagPool.reuse(nestedWriteTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_th_nested_005fpresent_005f0,
                                                   final PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
        // Emits the localized closing bracket that ends the last-updated text.
        messageTag.setKey("GLOBAL.Label.CloseRoundBracket");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
}

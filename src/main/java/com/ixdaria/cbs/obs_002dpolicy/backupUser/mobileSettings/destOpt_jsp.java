/*
 * Renders the mobile destination options section under the EditPolicyBean root. It writes a header
 * row with a label from a message resource and an enable checkbox, then a body block that holds
 * the system and custom destination pages. A script at the top defines validateMobileDestOpt,
 * which passes when #mobileDestOptEnable is unchecked and otherwise needs validateMobileSystem and
 * validateMobileCustom, both defined by the included pages, to return true. The root tag method
 * calls one helper for each child tag, and each helper borrows a pooled handler, makes the root
 * tag its parent and returns the handler afterwards.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.mobileSettings;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class destOpt_jsp extends HttpJspBase implements JspSourceDependent
{
    private static final JspFactory _jspxFactory;
    private static Map<String, Long> _jspx_dependants;
    private TagHandlerPool _jspx_tagPool_nested_005froot_0026_005fname;
    private TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey;
    /**
     * Pool for checkbox tags that carry value, styleId, property and onclick. Its handlers are
     * reused only for that attribute combination.
     */
    private TagHandlerPool _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick;
    private TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    public Map<String, Long> getDependants() {
        return destOpt_jsp._jspx_dependants;
    }
    
    /**
     * Creates all four pools from the servlet configuration. They must exist before the first
     * request.
     */
    public void _jspInit() {
        this._jspx_tagPool_nested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = destOpt_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases each pool created in _jspInit.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_nested_005froot_0026_005fname.release();
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.release();
        this._jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick.release();
        this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
    }
    
    /**
     * Writes the validation script and then hands all remaining output to the nested root tag
     * method. A true return from that method means the rest of the page is skipped.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        JspWriter out = null;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            pageContext = destOpt_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            // validateMobileDestOpt reads the checkbox with a jQuery-style selector. The two
            // validators it calls are defined in script blocks that the included pages write
            // further down, and this is enough because the function body runs only when the
            // function is called.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateMobileDestOpt() {\r\n\tvar enable = $(\"#mobileDestOptEnable\").is(\":checked\");\r\n\tif (!enable) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateMobileSystem() || !validateMobileCustom()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\t\r\n//-->\r\n</script>\r\n\r\n");
            if (this._jspx_meth_nested_005froot_005f0(pageContext)) {
                return;
            }
            out.write(13);
            out.write(10);
        }
        catch (Throwable t) {
            // Same handling as in the two included pages: a SkipPageException is ignored, while
            // other failures discard or flush buffered output and go to the page context's
            // handler.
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
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            destOpt_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Opens the nested root over EditPolicyBean, so property paths used by the child tags, such as
     * mobileSettings.destOpt.enable, resolve against that bean. The request and response are taken
     * from the page context because the two includes in the body need them.
     */
    private boolean _jspx_meth_nested_005froot_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._jspx_tagPool_nested_005froot_0026_005fname.get(NestedRootTag.class);
        _jspx_th_nested_005froot_005f0.setPageContext(pageContext);
        _jspx_th_nested_005froot_005f0.setParent(null);
        _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
        final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
        if (_jspx_eval_nested_005froot_005f0 != 0) {
            // For any start result other than 0 (skip the body) or 1 (write the body directly),
            // the body is buffered into a BodyContent pushed on the page context, and popBody
            // below restores the writer.
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                out = pageContext.pushBody();
                _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
                _jspx_th_nested_005froot_005f0.doInitBody();
            }
            do {
                out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                // Each child helper returns true when its tag asks to skip the page. This method
                // then returns true at once, so _jspService stops as well.
                if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, pageContext)) {
                    return true;
                }
                out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                // The checkbox binds to mobileSettings.destOpt.enable with the value true and the
                // id mobileDestOptEnable, the id that the script selector and the label use.
                if (this._jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t<label for=\"mobileDestOptEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"mobileDestOpt\" class=\"cbs-block_body\" ");
                // Adds style="display:none" to the opening div when the enable property equals
                // false, so a disabled section starts hidden.
                if (this._jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005froot_005f0, pageContext)) {
                    return true;
                }
                out.write("><br />\r\n\r\n    <div class=\"cbs-main_container_lv2\">\r\n\t");
                // Includes the system destination page, resolved relative to this page, with flush
                // on, so buffered output is flushed first unless the writer is a BodyContent. The
                // system page must run before the custom page.
                JspRuntimeLibrary.include(request, response, "destOptSystem.jsp", out, true);
                out.write("\r\n    </div>\r\n    <div class=\"cbs-main_container_lv2\">\r\n\t");
                // The custom page runs second in the same request. It replaces ListTableBeanNest
                // and leaves ListTableBeanRoot, which the system page set, in the request.
                JspRuntimeLibrary.include(request, response, "destOptCustom.jsp", out, true);
                out.write("\r\n    </div>\r\n</div>\r\n");
            } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                pageContext.popBody();
            }
        }
        // 5 is SKIP_PAGE. The handler goes back to its pool in both branches.
        if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
            return true;
        }
        this._jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return false;
    }
    
    /**
     * Writes the section label for the message key. The root tag is set as the parent, so this tag
     * sits in the nested hierarchy.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._jspx_tagPool_bean_005fmessage_0026_005fkey.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.DestOpt");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }
    
    /**
     * Renders the enable checkbox. Its onclick passes the body block's selector and the checked
     * state to setVisible.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("mobileSettings.destOpt.enable");
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#mobileDestOpt', this.checked);");
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("mobileDestOptEnable");
        _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
            this._jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_005fcheckbox_005f0);
            return true;
        }
        this._jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }
    
    /**
     * Compares the enable property with the string false. When they differ, doStartTag returns 0
     * and nothing is written. For example, enable=false gives the div style="display:none", while
     * enable=true leaves the div without that attribute.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fequal_005f0.setProperty("mobileSettings.destOpt.enable");
        _jspx_th_nested_005fequal_005f0.setValue("false");
        final int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
        if (_jspx_eval_nested_005fequal_005f0 != 0) {
            do {
                out.write("style=\"display:none\"");
            } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
            this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
            return true;
        }
        this._jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
        return false;
    }
    
    static {
        // One static factory supplies page contexts to every request.
        _jspxFactory = JspFactory.getDefaultFactory();
    }
}

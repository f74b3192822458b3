/*
 * Renders the bandwidth-control section of a policy values list: a heading with an on/off switch
 * and a panel holding the list table, hidden while the setting is off. _jspService writes the
 * markup in order and calls one-tag helpers for each nested property value. The checkbox id, panel
 * id and enable flag come from bandwidthControl properties resolved through Struts nested tags
 * rather than a named bean. A script binds the switch to the panel so toggling shows or hides it
 * in the browser. Every helper returns true when its tag ends with skip-page, and _jspService then
 * returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.bandwidthControl;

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
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class listBandwidthControl_jsp
extends HttpJspBase
implements JspSourceDependent {
    /**
     * Shared factory used to obtain and release the page context for each request.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    /**
     * Pool for the nested write tags; three helpers draw from this one pool, each taking a handler
     * and returning it before it exits.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Pools must exist before the first request because _jspService and every helper dereference
     * these fields.
     */
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases all five pools when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.release();
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
        this._005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
    }

    /**
     * Writes the section for one request. Order matters: checkboxId is defined before the checkbox
     * and label that use it, and the panel's id and hidden style are written before the list table
     * is included inside it.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException,
    ServletException {
        Object session = null;
        Object application = null;
        Object this2 = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // auto-flush on; the buffer lets the error path clear output not yet committed.
            PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            // Tag output is spliced into the script's selectors; with checkboxId "bwCheck" and
            // divId "bwDiv" the handler becomes $('#bwCheck').change(function() {
            // setVisible('#bwDiv', $(this).is(":checked")); }), bound once the document is ready.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
            // Each helper writes one property value straight into the output; a true result means
            // skip-page, and the page stops with the markup written so far.
            if (this._jspx_meth_nested_005fwrite_005f0(_jspx_page_context)) {
                return;
            }
            out.write("').change(function() {\r\n\t\t\tsetVisible('#");
            if (this._jspx_meth_nested_005fwrite_005f1(_jspx_page_context)) {
                return;
            }
            out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
            // The heading text is looked up in the message resources under key
            // jsp.obs.policy.values.BandwidthControl.
            if (this._jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
                return;
            }
            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
            // Exposes bandwidthControl.checkboxId as a String attribute named checkboxId so it can
            // serve as the checkbox's element id and the label's for attribute; the script above
            // selects on the same property.
            NestedDefineTag _jspx_th_nested_005fdefine_005f0 = null;
            _jspx_th_nested_005fdefine_005f0 = (NestedDefineTag)this._005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody.get(NestedDefineTag.class);
            _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fdefine_005f0.setParent(null);
            _jspx_th_nested_005fdefine_005f0.setId("checkboxId");
            _jspx_th_nested_005fdefine_005f0.setProperty("bandwidthControl.checkboxId");
            _jspx_th_nested_005fdefine_005f0.setType("java.lang.String");
            _jspx_th_nested_005fdefine_005f0.doStartTag();
            if (_jspx_th_nested_005fdefine_005f0.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody.reuse(_jspx_th_nested_005fdefine_005f0);
                return;
            }
            this._005fjspx_005ftagPool_005fnested_005fdefine_0026_005ftype_005fproperty_005fid_005fdynamic_005fname_005fnobody.reuse(_jspx_th_nested_005fdefine_005f0);
            String checkboxId = null;
            // findAttribute returns the first match across page, request, session and application
            // scopes.
            checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
            out.write("\r\n\t\t");
            NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = null;
            // The checkbox is bound to bandwidthControl.enable and submits "true" when ticked; its
            // styleId gives it the id the script and the label use, which ties the three together.
            _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody.get(NestedCheckboxTag.class);
            _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fcheckbox_005f0.setParent(null);
            _jspx_th_nested_005fcheckbox_005f0.setProperty("bandwidthControl.enable");
            _jspx_th_nested_005fcheckbox_005f0.setValue("true");
            _jspx_th_nested_005fcheckbox_005f0.setStyleId(checkboxId);
            _jspx_th_nested_005fcheckbox_005f0.doStartTag();
            // End value 5 (SKIP_PAGE) stops the page; the handler is still returned to its pool
            // first.
            if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
                return;
            }
            this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
            out.write("\r\n\t\t<label for=\"");
            out.print(checkboxId);
            out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
            // The panel's id is divId, the same value the script passes to setVisible.
            if (this._jspx_meth_nested_005fwrite_005f2(_jspx_page_context)) {
                return;
            }
            out.write(34);
            out.write(32);
            // Adds the hidden style only when enable equals "false", so the panel starts in the
            // state the switch shows; any other value leaves it visible.
            if (this._jspx_meth_nested_005fequal_005f0(_jspx_page_context)) {
                return;
            }
            out.write(">\r\n\t");
            // The list table is included inside the panel, without flushing, so hiding the panel
            // also hides the table.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\t\r\n</div>");
        }
        catch (Throwable t) {
            // SkipPageException marks an intended early stop, so no error handling is done for it.
            if (t instanceof SkipPageException) return;
            JspWriter out = _jspx_out;
            // Output is flushed if the response is already committed and otherwise cleared so the
            // error page starts empty; an IOException here is dropped so the original throwable is
            // reported.
            if (out != null && out.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        out.flush();
                    } else {
                        out.clearBuffer();
                    }
                }
                catch (IOException iOException) {
                    // ignored, the original exception is handled below
                }
            }
            // The throwable goes to the page-exception handler when a page context exists, and is
            // wrapped in ServletException only when it was never created.
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(t);
                return;
            }
            throw new ServletException(t);
        }
        finally {
            // Runs on every exit, including the early returns, so the page context is always
            // handed back.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes bandwidthControl.checkboxId as the selector whose change event the script listens to.
     * Returns true only when the tag ends with 5 (SKIP_PAGE).
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent(null);
        _jspx_th_nested_005fwrite_005f0.setProperty("bandwidthControl.checkboxId");
        int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Writes bandwidthControl.divId as the setVisible target in the script; same return rule as
     * the other helpers.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f1.setParent(null);
        _jspx_th_nested_005fwrite_005f1.setProperty("bandwidthControl.divId");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Writes the localized heading for the fixed message key; returns true only on a skip-page
     * end.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.values.BandwidthControl");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes divId a second time, now as the panel element's id, so the selector written by the
     * earlier helper matches this element.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f2.setParent(null);
        _jspx_th_nested_005fwrite_005f2.setProperty("bandwidthControl.divId");
        int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
        if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fdynamic_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
        return false;
    }

    /**
     * Writes the display:none attribute when bandwidthControl.enable equals "false"; the body is
     * repeated only while doAfterBody returns 2 (EVAL_BODY_AGAIN). Returns true only when the tag
     * ends with skip-page.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        JspWriter jspWriter = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f0.setParent(null);
        _jspx_th_nested_005fequal_005f0.setProperty("bandwidthControl.enable");
        _jspx_th_nested_005fequal_005f0.setValue("false");
        int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
        if (_jspx_eval_nested_005fequal_005f0 != 0) {
            do {
                jspWriter.write("style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                if (evalDoAfterBody == 2) continue;
                break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
        return false;
    }
}

/*
 * Renders the bandwidth-control edit popup page: a head made of three includes, a body that shows
 * the tab editor either inside a form or bare, and a script with three button handlers.
 * _jspService writes the page in order and hands the tab area to the two equal-tag helpers, the
 * first of which nests the form helper. Each helper returns true when its tag's end asks to skip
 * the rest of the page, and every caller then returns at once. Tag handlers come from pools built
 * in _jspInit and released in _jspDestroy, and are given back with reuse.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.bandwidthControl;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import jakarta.servlet.jsp.tagext.JspTag;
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

public final class editBandwidthControls_jsp
extends HttpJspBase
implements JspSourceDependent {
    /**
     * Shared factory used to obtain and release the page context for each request and to reach the
     * application's expression factory during init.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    /**
     * Each pool holds reusable handlers for one tag type with one attribute set; a handler taken
     * with get goes back through reuse on each path that continues the page or returns skip-page.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid;
    private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    public void _jspInit() {
        // Pools are built once per servlet instance, before any request, because _jspService and
        // the helpers dereference these fields without checking them.
        this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases the pooled handlers when the servlet is taken out of service; the pools are not
     * meant to be used after this.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.release();
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid.release();
        this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
        this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
    }

    /**
     * Writes the whole page for one request. Order matters: the define tag must run before the
     * equal tags and the script, since both read EditTabsBeanRoot. A helper or end tag that
     * reports skip-page ends the method early, still passing through finally so the page context
     * is released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException,
    ServletException {
        Object session = null;
        Object application = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // auto-flush on; the buffer is what lets the error path below discard output not yet
            // sent.
            PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            // The html tag wraps the head and body; when its doStartTag returns 0 (SKIP_BODY)
            // everything between it and doEndTag is left out.
            HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.get(HtmlTag.class);
            _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
            _jspx_th_html_005fhtml_005f0.setParent(null);
            int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
            if (_jspx_eval_html_005fhtml_005f0 != 0) {
                // The body is written once and repeated only while doAfterBody returns 2
                // (EVAL_BODY_AGAIN); any other value leaves the loop.
                do {
                    out.write(" \r\n<head> \r\n");
                    // The three includes run in this order inside head, writing through the same
                    // writer without flushing first (last argument false).
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    // Looks up the bean named EditBandwidthControlsBean and stores it in request
                    // scope under the id EditTabsBeanRoot, typed as EditBandwidthControlsBean,
                    // which is the name the equal tags search for.
                    DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
                    _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_005fdefine_005f0.setName("EditBandwidthControlsBean");
                    _jspx_th_bean_005fdefine_005f0.setToScope("request");
                    _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean");
                    _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // An end value of 5 (SKIP_PAGE) stops the page; the handler is still returned
                    // to its pool before returning.
                    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                        return;
                    }
                    this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                    EditBandwidthControlsBean EditTabsBeanRoot = null;
                    // Reads the defined value into a local for the script section; findAttribute
                    // searches page, request, session and application scopes in that order, so it
                    // finds the request copy unless a page attribute has the same name.
                    EditTabsBeanRoot = (EditBandwidthControlsBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Writes the form version of the tab editor when useForm is "true"; a true
                    // result means skip-page was reached inside and nothing more may be written.
                    if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Writes the bare version when useForm is "false"; a useForm value that is
                    // neither makes both tags skip their bodies, so no tab editor is written.
                    if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
                    // The RightBtn request attribute prefixes each handler name, so a value of
                    // "btn" yields functions btn0, btn1 and btn2; print writes "null" for an
                    // absent attribute.
                    out.print(request.getAttribute("RightBtn"));
                    // Handler 0 submits through ajax only after both validateName and
                    // validateBandwidthControl pass; handler 1 below submits with no checks.
                    out.write("0(input) {\r\n\tif (!validateName() || !validateBandwidthControl()) {\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    // The third ajax argument is the literal text [Error] in both submit handlers.
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t");
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t");
                    out.write("\r\n\tvar sHelpItemOrdinal;\r\n\t");
                    // Chooses the help topic from the applied modules' type: DEFAULT is tested
                    // first, then PREEMPTED; any other type writes no assignment, so
                    // sHelpItemOrdinal stays unassigned in the script.
                    if (AbstractValueSettings.ValueType.DEFAULT.getName().equals(EditTabsBeanRoot.getAppliedModules().getType())) {
                        out.write("\r\n\t\tsHelpItemOrdinal = '");
                        // The enum's ordinal, not its name, is written into the script as a quoted
                        // string, so reordering the Mapping constants changes the number passed to
                        // the help window.
                        out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL.ordinal());
                        out.write("';\r\n\t");
                    } else if (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(EditTabsBeanRoot.getAppliedModules().getType())) {
                        out.write("\r\n\t\tsHelpItemOrdinal = '");
                        out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL.ordinal());
                        out.write("';\r\n\t");
                    }
                    // The first three help-window arguments are written as empty strings; only the
                    // ordinal varies between the two types.
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', sHelpItemOrdinal);\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
                    int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
                    if (evalDoAfterBody == 2) continue;
                    break;
                } while (true);
            }
            // End value 5 means skip the rest of the page; both branches return the handler to its
            // pool.
            if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
                return;
            }
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
        }
        catch (Throwable t) {
            // SkipPageException marks an intended early stop, so no error handling is done for it.
            if (t instanceof SkipPageException) return;
            JspWriter out = _jspx_out;
            // Buffered output is flushed if the response is already committed, since it can no
            // longer be discarded, and otherwise cleared so the error page starts empty; an
            // IOException here is dropped so the original throwable is the one reported.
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
            // With a page context the throwable goes to its page-exception handler; it is wrapped
            // in ServletException only when the context was never created.
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(t);
                return;
            }
            throw new ServletException(t);
        }
        finally {
            // Runs on every exit, including the early returns, so the page context obtained above
            // is always handed back.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Runs a logic-equal tag comparing EditTabsBeanRoot.useForm with "true" and, while its body is
     * evaluated, writes the form helper's output. Returns true only when skip-page was signalled,
     * by the nested form or by this tag's own end; false lets _jspService continue.
     */
    private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        JspWriter jspWriter = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
        _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f0.setProperty("useForm");
        _jspx_th_logic_005fequal_005f0.setValue("true");
        int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
        if (_jspx_eval_logic_005fequal_005f0 != 0) {
            do {
                jspWriter.write("\r\n\t\t");
                // A skip-page reported by the form helper propagates up so the whole page stops.
                if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
                    return true;
                }
                jspWriter.write(" \r\n\t");
                int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
                if (evalDoAfterBody == 2) continue;
                break;
            } while (true);
        }
        if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
        return false;
    }

    /**
     * Opens a Struts form posting to the bandwidth-control edit action, with the equal tag as
     * parent, and includes the tab editor inside it so that form is the one enclosing the tab
     * markup. Returns true only when the form's end returns 5 (SKIP_PAGE).
     */
    private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        JspWriter jspWriter = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(FormTag.class);
        _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
        _jspx_th_html_005fform_005f0.setAction("/obs/policy/values/bandwidthControl/EditBandwidthControls");
        int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
        if (_jspx_eval_html_005fform_005f0 != 0) {
            do {
                jspWriter.write(" \r\n\t\t\t");
                JspWriter jspWriter2 = jspWriter;
                // Included without flushing, so the tab markup lands between the form's opening
                // and closing tags.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", jspWriter2, false);
                jspWriter.write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
                if (evalDoAfterBody == 2) continue;
                break;
            } while (true);
        }
        if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
        return false;
    }

    /**
     * Mirror of the first equal helper for useForm equal to "false": the tab editor is included
     * with no surrounding form. There is no nested helper, so only this tag's own end can report
     * skip-page.
     */
    private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext _jspx_page_context2 = _jspx_page_context;
        JspWriter jspWriter = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
        _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f1.setProperty("useForm");
        _jspx_th_logic_005fequal_005f1.setValue("false");
        int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
        if (_jspx_eval_logic_005fequal_005f1 != 0) {
            do {
                jspWriter.write("\r\n\t\t");
                JspWriter jspWriter3 = jspWriter;
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", jspWriter3, false);
                jspWriter.write(13);
                jspWriter.write(10);
                jspWriter.write(9);
                int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
                if (evalDoAfterBody == 2) continue;
                break;
            } while (true);
        }
        if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
        return false;
    }
}

/*
 * Renders the full page that hosts the certificate upload: an html element wrapping three head
 * includes, a multipart POST form whose contents come from /atl/editTabs.jsp, and a script block.
 * Before the form, bean:define copies the UploadReceiverDigitalCertificateForm bean into request
 * scope as EditTabsBeanRoot, and request scope is shared with the included pages. The script
 * defines three button functions whose names are the RightBtn request attribute plus 0, 1 or 2. It
 * also defines checkStatus, which runs on body load and resubmits the parent window's first form
 * when the request carries a success parameter. Pools are created in _jspInit, used per request
 * and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.contact;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.tomcat.InstanceManager;

/**
 * Fields hold only the handler pools and factories built once in _jspInit. Request state stays in
 * the locals of _jspService and _jspx_meth_html_form_0.
 */
public final class uploadReceiverDigitalCertificate_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static java.util.Map<String, Long> _jspx_dependants;
    private TagHandlerPool _jspx_tagPool_html_html_0;
    private TagHandlerPool _jspx_tagPool_bean_define_property_toScope_name_id_nobody;
    /**
     * Pool for the single form tag, which sets method, enctype and action.
     */
    private TagHandlerPool _jspx_tagPool_html_form_method_enctype_action;
    private ExpressionFactory el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public java.util.Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request, since _jspService and the form helper take handlers from these
     * pools.
     */
    public void _jspInit() {
        this._jspx_tagPool_html_html_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_property_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_html_form_method_enctype_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    public void _jspDestroy() {
        this._jspx_tagPool_html_html_0.release();
        this._jspx_tagPool_bean_define_property_toScope_name_id_nobody.release();
        this._jspx_tagPool_html_form_method_enctype_action.release();
    }

    /**
     * Writes the whole document inside the html tag's body loop. The define tag and the form
     * helper can end the page early with SKIP_PAGE, and the finally block still releases the page
     * context.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        final PageContext pageContext = null;
        final Object page = this;
        JspWriter out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Session support is on, and output goes through an 8192-byte autoflushing buffer,
            // which the catch block clears if nothing has been committed yet.
            final PageContext pageContext2 = uploadReceiverDigitalCertificate_jsp._jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
            _jspx_page_context = pageContext2;
            final ServletContext application = pageContext2.getServletContext();
            final ServletConfig config = pageContext2.getServletConfig();
            final HttpSession session = pageContext2.getSession();
            final JspWriter out2 = pageContext2.getOut();
            out = out2;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            final HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html_0.get((Class)HtmlTag.class);
            _jspx_th_html_html_0.setPageContext(_jspx_page_context);
            _jspx_th_html_html_0.setParent((Tag)null);
            final int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            // 0 is SKIP_BODY, so the head, form and script are written only when the html tag
            // evaluates its body. The loop repeats only while doAfterBody returns 2
            // (EVAL_BODY_AGAIN).
            if (_jspx_eval_html_html_0 != 0) {
                do {
                    out.write(" \r\n<head> \r\n");
                    // Each include writes through this page's writer with flush set to false, so
                    // the buffer is not pushed to the client first. Writing 13 and 10 emits CR LF
                    // between includes.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n\r\n<body onload=\"checkStatus()\">\r\n\r\n");
                    final DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_property_toScope_name_id_nobody.get((Class)DefineTag.class);
                    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                    _jspx_th_bean_define_0.setParent((Tag)_jspx_th_html_html_0);
                    // With toScope request, the form bean is stored as EditTabsBeanRoot in request
                    // scope, where any page included later in this request can find it.
                    _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_define_0.setName("UploadReceiverDigitalCertificateForm");
                    _jspx_th_bean_define_0.setToScope("request");
                    final int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                    // 5 is Tag.SKIP_PAGE; the handler returns to its pool before the early return.
                    if (_jspx_th_bean_define_0.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_property_toScope_name_id_nobody.reuse((Tag)_jspx_th_bean_define_0);
                        return;
                    }
                    this._jspx_tagPool_bean_define_property_toScope_name_id_nobody.reuse((Tag)_jspx_th_bean_define_0);
                    final Object ebv = null;
                    _jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    // The form helper returns true only on SKIP_PAGE, which ends the page.
                    if (this._jspx_meth_html_form_0((JspTag)_jspx_th_html_html_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
                    // The RightBtn attribute is printed as the start of each function name. For
                    // RightBtn set to btnRight, the script gets btnRight0, btnRight1 and
                    // btnRight2. If the attribute is absent, JspWriter prints the text null.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    // Button 1 unchecks enableEmailEncryption in the parent window, clears its
                    // callTrigger field, and resubmits the parent's first form into its own frame.
                    out.write("1(input) {\r\n\tparent.$(\"#enableEmailEncryption\").attr('checked', false);\t\t\r\n\tparent.$(\"input[name='callTrigger']\").val(\"\");\t\r\n\tparent.document.forms[0].target=\"_self\";\r\n\tparent.document.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t");
                    final String locale = "";
                    final String tab = "";
                    final String subtab = "";
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print(locale);
                    out.write("', '");
                    out.print(tab);
                    out.write("', '");
                    out.print(subtab);
                    out.write("', '");
                    // The help topic is passed as the enum constant's ordinal, so reordering
                    // IHelpConstant$Mapping changes the number sent to openHelpWindowWithPost.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT_CONTACT_UPLOAD_CERT.ordinal());
                    out.write("');\r\n}\r\n\r\nfunction checkStatus(){\r\n\tif (");
                    // Prints the script literal true or false. Any success parameter, even an
                    // empty one such as ?success=, gives true, because getParameter then returns
                    // an empty string rather than null.
                    out.print(request.getParameter("success") != null);
                    out.write("){\r\n\t\tparent.$(\"input[name='callTrigger']\").val(\"\");\t\t\r\n\t\tparent.document.forms[0].target=\"_self\";\r\n\t\tparent.document.forms[0].submit();\r\n\t}\r\n}\r\n\r\n//-->\r\n</script>\r\n</body>\r\n");
                } while (_jspx_th_html_html_0.doAfterBody() == 2);
            }
            // SKIP_PAGE from the closing html tag returns after the handler goes back to its pool.
            if (_jspx_th_html_html_0.doEndTag() == 5) {
                this._jspx_tagPool_html_html_0.reuse((Tag)_jspx_th_html_html_0);
                return;
            }
            this._jspx_tagPool_html_html_0.reuse((Tag)_jspx_th_html_html_0);
        }
        catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                try {
                    if (out != null && out.getBufferSize() != 0) {
                        if (response.isCommitted()) {
                            ((JspWriter)out).flush();
                        }
                        else {
                            ((JspWriter)out).clearBuffer();
                        }
                    }
                }
                catch (IOException ex) {}
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
            return;
        }
        finally {
            uploadReceiverDigitalCertificate_jsp._jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * multipart/form-data is needed so the file input in the form sends the file's bytes rather
     * than just its name. The body include is written once per pass of the form tag's body loop.
     */
    private boolean _jspx_meth_html_form_0(final JspTag _jspx_th_html_html_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_method_enctype_action.get((Class)FormTag.class);
        _jspx_th_html_form_0.setPageContext(_jspx_page_context);
        _jspx_th_html_form_0.setParent((Tag)_jspx_th_html_html_0);
        _jspx_th_html_form_0.setMethod("post");
        _jspx_th_html_form_0.setAction("/obs/access/user/profile/UploadReceiverDigitalCertificate");
        _jspx_th_html_form_0.setEnctype("multipart/form-data");
        final int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
        if (_jspx_eval_html_form_0 != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                // The form's contents come entirely from this include, which writes through the
                // same writer inside the form element.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write(13);
                out.write(10);
            } while (_jspx_th_html_form_0.doAfterBody() == 2);
        }
        // 5 is Tag.SKIP_PAGE; returning true makes _jspService stop after this form.
        if (_jspx_th_html_form_0.doEndTag() == 5) {
            this._jspx_tagPool_html_form_method_enctype_action.reuse((Tag)_jspx_th_html_form_0);
            return true;
        }
        this._jspx_tagPool_html_form_method_enctype_action.reuse((Tag)_jspx_th_html_form_0);
        return false;
    }
}

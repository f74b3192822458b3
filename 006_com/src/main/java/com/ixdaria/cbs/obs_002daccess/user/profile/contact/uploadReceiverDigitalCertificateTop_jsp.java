/*
 * Renders an HTML fragment for uploading a receiver digital certificate: a header, two hidden
 * fields, a line naming the form's email address, a file input and, when the form reports an
 * error, that error in red. _jspInit creates one tag-handler pool per tag setup, _jspService takes
 * handlers from those pools and hands them back after each tag ends, and _jspDestroy releases the
 * pools. _jspService first looks up the "UploadReceiverDigitalCertificateForm" bean, because the
 * email line reads it through a typed local and later tags read it by name. Each private helper
 * runs one tag and returns true when that tag asks to skip the rest of the page, and _jspService
 * then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.contact;

import com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificateForm;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FileTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.util.ResponseUtils;
import org.apache.tomcat.InstanceManager;

/**
 * Fields hold only objects that _jspInit builds once and all requests share. Everything tied to
 * one request lives in locals of _jspService and the helpers.
 */
public final class uploadReceiverDigitalCertificateTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Shared across the class; it supplies each request's page context and, in _jspInit, the
     * expression factory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static java.util.Map<String, Long> _jspx_dependants;
    /**
     * Each pool caches handlers of one tag kind and attribute set. A handler is taken with get,
     * configured, run, and returned with reuse once doEndTag has finished.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;
    /**
     * Used only for the message that passes arg0, the email address line; key-only messages use
     * the pool declared above it.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
    private TagHandlerPool _jspx_tagPool_html_file_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name_nobody;
    private TagHandlerPool _jspx_tagPool_bean_write_property_name_nobody;
    private ExpressionFactory el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public java.util.Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request, since _jspService calls get on every pool and would fail on a
     * null field. It creates all seven pools from this servlet's config.
     */
    public void _jspInit() {
        this._jspx_tagPool_bean_define_type_scope_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_html_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_html_file_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_logic_equal_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_write_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases each pool's cached handlers when the servlet goes out of service. No pool may be
     * used after this.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
        this._jspx_tagPool_bean_message_key_nobody.release();
        this._jspx_tagPool_html_hidden_property_nobody.release();
        this._jspx_tagPool_bean_message_key_arg0_nobody.release();
        this._jspx_tagPool_html_file_size_property_nobody.release();
        this._jspx_tagPool_logic_equal_value_property_name_nobody.release();
        this._jspx_tagPool_bean_write_property_name_nobody.release();
    }

    /**
     * Writes the fragment top to bottom in one pass. A SKIP_PAGE result from any tag returns
     * early, and the finally block still releases the page context. Any other throwable is routed
     * to the page's error handling.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        final PageContext pageContext = null;
        final Object page = this;
        JspWriter out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Gets a page context with session support, an 8192-byte buffer and autoflush on.
            // Because output is buffered, the catch block can still discard it if nothing has been
            // sent yet.
            final PageContext pageContext2 = uploadReceiverDigitalCertificateTop_jsp._jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
            _jspx_page_context = pageContext2;
            final ServletContext application = pageContext2.getServletContext();
            final ServletConfig config = pageContext2.getServletConfig();
            final HttpSession session = pageContext2.getSession();
            final JspWriter out2 = pageContext2.getOut();
            out = out2;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // bean:define looks up the bean named UploadReceiverDigitalCertificateForm and exposes
            // it under the same id with the stated type. Struts throws if no such bean exists in
            // any scope, and that exception ends in the catch block.
            final DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get((Class)DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent((Tag)null);
            _jspx_th_bean_define_0.setId("UploadReceiverDigitalCertificateForm");
            _jspx_th_bean_define_0.setName("UploadReceiverDigitalCertificateForm");
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificateForm");
            int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
            // 5 is Tag.SKIP_PAGE. The handler goes back to its pool before the early return so it
            // is not lost.
            if (_jspx_th_bean_define_0.doEndTag() == 5) {
                this._jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse((Tag)_jspx_th_bean_define_0);
                return;
            }
            this._jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse((Tag)_jspx_th_bean_define_0);
            final Object UploadReceiverDigitalCertificateForm = null;
            // findAttribute searches page, request, session and application scope in that order.
            // This typed reference feeds the email message just below.
            final UploadReceiverDigitalCertificateForm UploadReceiverDigitalCertificateForm2 = (UploadReceiverDigitalCertificateForm)_jspx_page_context.findAttribute("UploadReceiverDigitalCertificateForm");
            out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t<h2 class=\"system\">");
            // Each helper returns true only when its tag ended with SKIP_PAGE.
            if (this._jspx_meth_bean_message_0(_jspx_page_context)) {
                return;
            }
            out.write("</h2>\r\n\t</div>\r\n\r\n\t<!-- form elements -->\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
            // Writes a hidden input for the from property, so its value travels with the rest of
            // the form data.
            if (this._jspx_meth_html_hidden_0(_jspx_page_context)) {
                return;
            }
            out.write("\r\n\t\t");
            // Hidden emailAddress input, written alongside from.
            if (this._jspx_meth_html_hidden_1(_jspx_page_context)) {
                return;
            }
            out.write("\r\n\t\t<br/>\r\n\t\t");
            // The message takes the email address as argument {0}. ResponseUtils.filter escapes
            // HTML special characters first, so an address like a<b@x appears as a&lt;b@x and
            // cannot inject markup.
            final MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_arg0_nobody.get((Class)MessageTag.class);
            _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
            _jspx_th_bean_message_2.setParent((Tag)null);
            _jspx_th_bean_message_2.setKey("jsp.obs.access.user.userProfile.contact.email.DigitalReceiverCertificateFor");
            _jspx_th_bean_message_2.setArg0(ResponseUtils.filter(UploadReceiverDigitalCertificateForm2.getEmailAddress()));
            int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
            if (_jspx_th_bean_message_2.doEndTag() == 5) {
                this._jspx_tagPool_bean_message_key_arg0_nobody.reuse((Tag)_jspx_th_bean_message_2);
                return;
            }
            this._jspx_tagPool_bean_message_key_arg0_nobody.reuse((Tag)_jspx_th_bean_message_2);
            out.write("  \r\n\t\t<br/>\r\n\t\t");
            // The upload label comes right before the file input, with no line break between them.
            if (this._jspx_meth_bean_message_3(_jspx_page_context)) {
                return;
            }
            // The file input binds to digitalCert, and size 50 sets its display width.
            if (this._jspx_meth_html_file_0(_jspx_page_context)) {
                return;
            }
            out.write("\r\n\t\t<br/>\r\n\t\t");
            // The red error block appears only when the form's hasErrMsg property equals "true".
            if (this._jspx_meth_logic_equal_0(_jspx_page_context)) {
                return;
            }
            out.write("\t\t\r\n\t</div>\r\n\r\n</div>");
        }
        catch (Throwable t) {
            // SkipPageException means a tag ended the page on purpose, so nothing more is written
            // and no error is reported.
            if (!(t instanceof SkipPageException)) {
                try {
                    // If part of the response is already committed, whatever is buffered is
                    // flushed. Otherwise the partial output is discarded so the error output
                    // starts clean. An IOException here is dropped so the original throwable is
                    // still handled.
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
                    // handlePageException forwards to the configured error page or rethrows.
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                // Reached only when the page context was never obtained, so there is no error page
                // to use.
                throw new ServletException(t);
            }
            return;
        }
        finally {
            // Runs on every exit, including the early returns after SKIP_PAGE.
            uploadReceiverDigitalCertificateTop_jsp._jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Writes the page header text for its resource key. It follows the same get, configure, run,
     * reuse pattern as every helper below.
     */
    private boolean _jspx_meth_bean_message_0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag)null);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.userProfile.contact.email.UploadReceiverDigtialCertificate");
        final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse((Tag)_jspx_th_bean_message_0);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse((Tag)_jspx_th_bean_message_0);
        return false;
    }
    
    private boolean _jspx_meth_html_hidden_0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)this._jspx_tagPool_html_hidden_property_nobody.get((Class)HiddenTag.class);
        _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_html_hidden_0.setParent((Tag)null);
        _jspx_th_html_hidden_0.setProperty("from");
        final int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
        if (_jspx_th_html_hidden_0.doEndTag() == 5) {
            this._jspx_tagPool_html_hidden_property_nobody.reuse((Tag)_jspx_th_html_hidden_0);
            return true;
        }
        this._jspx_tagPool_html_hidden_property_nobody.reuse((Tag)_jspx_th_html_hidden_0);
        return false;
    }
    
    private boolean _jspx_meth_html_hidden_1(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HiddenTag _jspx_th_html_hidden_1 = (HiddenTag)this._jspx_tagPool_html_hidden_property_nobody.get((Class)HiddenTag.class);
        _jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
        _jspx_th_html_hidden_1.setParent((Tag)null);
        _jspx_th_html_hidden_1.setProperty("emailAddress");
        final int _jspx_eval_html_hidden_1 = _jspx_th_html_hidden_1.doStartTag();
        if (_jspx_th_html_hidden_1.doEndTag() == 5) {
            this._jspx_tagPool_html_hidden_property_nobody.reuse((Tag)_jspx_th_html_hidden_1);
            return true;
        }
        this._jspx_tagPool_html_hidden_property_nobody.reuse((Tag)_jspx_th_html_hidden_1);
        return false;
    }
    
    private boolean _jspx_meth_bean_message_3(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get((Class)MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag)null);
        // Label for the upload field, read from a message key under the system config resources.
        _jspx_th_bean_message_3.setKey("jsp.system.config.ReportSender.UploadCert");
        final int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse((Tag)_jspx_th_bean_message_3);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse((Tag)_jspx_th_bean_message_3);
        return false;
    }
    
    private boolean _jspx_meth_html_file_0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final FileTag _jspx_th_html_file_0 = (FileTag)this._jspx_tagPool_html_file_size_property_nobody.get((Class)FileTag.class);
        _jspx_th_html_file_0.setPageContext(_jspx_page_context);
        _jspx_th_html_file_0.setParent((Tag)null);
        _jspx_th_html_file_0.setProperty("digitalCert");
        _jspx_th_html_file_0.setSize("50");
        final int _jspx_eval_html_file_0 = _jspx_th_html_file_0.doStartTag();
        if (_jspx_th_html_file_0.doEndTag() == 5) {
            this._jspx_tagPool_html_file_size_property_nobody.reuse((Tag)_jspx_th_html_file_0);
            return true;
        }
        this._jspx_tagPool_html_file_size_property_nobody.reuse((Tag)_jspx_th_html_file_0);
        return false;
    }
    
    /**
     * EqualTag reads hasErrMsg from the named bean and compares it with "true". doStartTag returns
     * 0 (SKIP_BODY) when they differ, so the body is never written. For example, a boolean false
     * becomes "false", does not match, and produces no output.
     */
    private boolean _jspx_meth_logic_equal_0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final EqualTag _jspx_th_logic_equal_0 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name_nobody.get((Class)EqualTag.class);
        _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_logic_equal_0.setParent((Tag)null);
        _jspx_th_logic_equal_0.setName("UploadReceiverDigitalCertificateForm");
        _jspx_th_logic_equal_0.setProperty("hasErrMsg");
        _jspx_th_logic_equal_0.setValue("true");
        final int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
        // A non-zero start result means the values matched. The body then repeats only while
        // doAfterBody returns 2 (EVAL_BODY_AGAIN).
        if (_jspx_eval_logic_equal_0 != 0) {
            do {
                out.write(" \r\n\t\t\t<font style=\"color:red\">");
                // A true result from the nested write means SKIP_PAGE, and it is passed straight
                // up to _jspService.
                if (this._jspx_meth_bean_write_0((JspTag)_jspx_th_logic_equal_0, _jspx_page_context)) {
                    return true;
                }
                out.write("</font>\r\n\t\t");
            } while (_jspx_th_logic_equal_0.doAfterBody() == 2);
        }
        if (_jspx_th_logic_equal_0.doEndTag() == 5) {
            this._jspx_tagPool_logic_equal_value_property_name_nobody.reuse((Tag)_jspx_th_logic_equal_0);
            return true;
        }
        this._jspx_tagPool_logic_equal_value_property_name_nobody.reuse((Tag)_jspx_th_logic_equal_0);
        return false;
    }
    
    /**
     * Writes the form's errMsg property inside the red font element. Its parent is the equal tag,
     * so it runs only when that tag's body runs. Struts bean:write HTML-escapes the value by
     * default.
     */
    private boolean _jspx_meth_bean_write_0(final JspTag _jspx_th_logic_equal_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final WriteTag _jspx_th_bean_write_0 = (WriteTag)this._jspx_tagPool_bean_write_property_name_nobody.get((Class)WriteTag.class);
        _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_write_0.setParent((Tag)_jspx_th_logic_equal_0);
        _jspx_th_bean_write_0.setName("UploadReceiverDigitalCertificateForm");
        _jspx_th_bean_write_0.setProperty("errMsg");
        final int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
        if (_jspx_th_bean_write_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_write_property_name_nobody.reuse((Tag)_jspx_th_bean_write_0);
            return true;
        }
        this._jspx_tagPool_bean_write_property_name_nobody.reuse((Tag)_jspx_th_bean_write_0);
        return false;
    }
}

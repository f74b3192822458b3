/*
 * Renders the contact-details edit tab of a user profile as an HTML fragment: a script block, a
 * heading, and a form area whose fields are bound to the request-scoped bean named
 * "EditContactBean". _jspService writes the static markup and script, then hands off to one
 * private helper per tag: the heading message and a nested root tag whose body calls the field and
 * label helpers in a fixed order. Each helper borrows a tag handler from one of six pools created
 * in _jspInit and returns it before exiting. A helper returns true only when its tag's doEndTag
 * asks to skip the rest of the page, and every caller then stops rendering. The embedded script
 * ties the encryption checkbox to the email field and to a dialog that loads
 * UploadReceiverDigitalCertificate.do in an iframe.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.contact;

import com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificate;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * The servlet container calls _jspInit once before any _jspService call and _jspDestroy once at
 * the end, so the pool fields below must be set by _jspInit before any request is rendered.
 * Requests may run concurrently on the one instance; all per-request state lives in locals and the
 * PageContext, and only the pools and factories are shared.
 */
@SuppressWarnings({ "unused", "serial", "rawtypes" })
public final class editContactTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {
    // One factory is shared by every instance of this class; it hands out and reclaims the
    // PageContext for each request and supplies the application context that _jspInit reads.
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    // getDependants returns this map, and since nothing in this class assigns it, that result is
    // null.
    private static Map<String, Long> _jspx_dependants;

    // Pool of Struts MessageTag handlers, each of which only ever gets a key attribute. The page
    // heading helper and the eight label helpers all borrow from this one pool.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;

    // Pool for the nested root tag that binds the form fields to "EditContactBean"; only
    // _jspx_meth_nested_005froot_005f0 uses it.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;

    // Pool of NestedHiddenTag handlers, shared by the contactId and loadValues hidden fields.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody;

    // Pool of NestedTextTag handlers that get only property and size. It serves the name, address,
    // company, website, phone1 and phone2 fields, but not the email field.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody;

    // A separate NestedTextTag pool for handlers that also carry a styleId. Only the email field
    // uses it, because its id "emailAddress" must match the script's selectors.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody;

    // Pool for the single checkbox, whose handlers carry property, value, styleId and onclick.
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;

    // Expression factory taken from the JSP application context in _jspInit.
    private ExpressionFactory _el_expressionfactory;

    // Instance manager obtained in _jspInit from the servlet config.
    private InstanceManager _jsp_instancemanager;

    // The container calls this to learn which other sources this page depends on. Here it returns
    // the unassigned static map.
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    // Creates one handler pool per distinct tag and attribute combination on the page. Every
    // helper method calls get and reuse on these fields, so they must be set before the first
    // request.
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005froot_005fname = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        // The expression factory comes from the application-wide JSP context of this servlet's
        // ServletContext, so every page in the application shares it.
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext())
                .getExpressionFactory();
        this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
                .getInstanceManager(this.getServletConfig());
    }

    // Releases the six pools created in _jspInit. Adding a pool field requires a matching release
    // here, or its pooled handlers are never released.
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005froot_005fname.release();
        this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    }

    // Handles one request. It sets up a PageContext, writes the script and the page shell, and
    // calls the heading and form helpers in document order. If either helper reports that the page
    // should be skipped, it returns at once and leaves the closing markup unwritten. Any failure
    // is routed to the page-exception handling in the catch block.
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws java.io.IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        try {
            // The content type and charset are set before the PageContext and its writer exist, so
            // all output is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // No error-page URL is given, a session is required, the buffer holds 8192 characters,
            // and autoflush is on. Buffered output is what lets the catch block discard a partly
            // rendered page.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // Keeps a reference to the top-level writer. Helpers may push body writers onto the
            // PageContext, and the catch block must always clear or flush the outermost buffer.
            _jspx_out = out;
            // The script runs setEmailEnable on page load, which disables the email input while
            // the encryption checkbox is checked. Checking the box sets the loadValues input to
            // "false", hides the buttons table, shows the modal layer and validates the email
            // field. If validation fails, the box is unchecked again. Otherwise it creates an
            // iframe pointing at UploadReceiverDigitalCertificate.do with the typed email address,
            // or reloads an existing one by reassigning its own src.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetEmailEnable();\r\n});\r\n\t\r\n\t\r\nfunction setEmailEnable() {\r\n\tif ($('#enableEmailEncryption').attr('checked')) {\r\n\t\t$('#emailAddress').prop('disabled', true);\r\n\t} else {\r\n\t\t$('#emailAddress').prop('disabled', false);\r\n\t}\r\n}\r\n\r\nfunction setEnableEmailEncrypt(checkbox) {\r\n\tif ($('#' + checkbox).attr('checked')) {\r\n\t\t$('#loadValues').val(\"false\");\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\tvar frameid = \"emailEncryptionFrame\";\r\n\t\tvar $emailEncryptionFrame = $(\"#\" + frameid);\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\tvar emailAddress = $(\"#emailAddress\").val();\r\n\t\tif (!validateField(\"emailBean.email\", EMPTY_EMAIL)) {\r\n\t\t\t\t$('#' + checkbox).attr('checked', false)\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t// check if the iframe exists already and reuse it\r\n\t\tif ($emailEncryptionFrame.length==0) {\r\n\t\t\t$emailEncryptionFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"/cbs/obs/access/user/profile/UploadReceiverDigitalCertificate.do?emailAddress=' + emailAddress + '&");
            out.print("from");
            out.write("=");
            // The "from" query value is the name of
            // UploadReceiverDigitalCertificate.From.USER_CONTACT, printed on the server when the
            // page is rendered, so the upload action can tell which page opened it.
            out.print(UploadReceiverDigitalCertificate.From.USER_CONTACT.getName());
            out.write("\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t// $emailEncryptionFrame.appendTo('body');\r\n\t\t\t$emailEncryptionFrame.appendTo(frameContainer);\r\n\t\t} else {\r\n\t\t\t$emailEncryptionFrame.attr(\"src\", $emailEncryptionFrame.attr(\"src\"));\r\n\t\t}\r\n\t\t//var width = 700;\r\n\t\t// height = 200;\r\n\t\tvar width = getWidth(");
            // Integer.MAX_VALUE is printed as 2147483647 and becomes the argument of the script's
            // getWidth and getHeight calls. The results size the dialog, which is then shrunk by
            // 25 pixels in width and 5 in height.
            out.print(Integer.MAX_VALUE);
            out.write(");\r\n\t\tvar height = getHeight(");
            out.print(Integer.MAX_VALUE);
            // The iframe opens as a modal dialog with its title bar hidden, and the modal layer is
            // hidden again once the dialog is open. Unchecking the box only reruns setEmailEnable,
            // which re-enables the email input. The heading element starts here, and the next
            // helper fills it.
            out.write(");\r\n\t\t$emailEncryptionFrame.dialog( { title: \"\"\r\n\t\t\t, modal: true\r\n\t\t\t, position: 'center'\r\n\t\t\t, width: width\r\n\t\t\t, height: height\r\n\t\t\t, open: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t\t}\r\n\t\t).width(width - 25).height(height - 5);\r\n\t\t//).width(width).height(height);\r\n\t\t$(\"#modalLayer\").hide();\r\n\t} else {\r\n\t\tsetEmailEnable();\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
            // A true result means the heading tag asked to skip the rest of the page, so nothing
            // more is written.
            if (this._jspx_meth_bean_005fmessage_005f0(pageContext))
                return;
            out.write("</h2>\r\n\t\t<!--<h5>Introduction paragraph</h5> -->\r\n\t</div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\t");
            // Renders every form field inside the bound bean's scope. A true result again ends the
            // request early, leaving the two closing div tags unwritten.
            if (this._jspx_meth_nested_005froot_005f0(pageContext))
                return;
            out.write("\r\n\t</div>\r\n</div>");
        } catch (final Throwable t) {
            // A SkipPageException is the normal signal to stop rendering, so it is swallowed
            // without clearing output or reporting an error.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of 0 means nothing is held back, so there is nothing to clear or
                // flush.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // Once the response is committed, part of the page has already been sent
                        // and cannot be taken back, so the remainder is flushed. Otherwise the
                        // partial output is discarded so an error response starts clean. An
                        // IOException here is ignored so that the original throwable is the one
                        // reported.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {
                    }
                // The page context decides how to report the failure. If it was never created,
                // because getPageContext itself threw, the throwable is wrapped in a
                // ServletException instead.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit path, including the early returns, so the per-request PageContext
            // always goes back to the factory.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    // Writes the page heading: the resource message under key "GLOBAL.UserProfile.Contact". Like
    // all helpers here, it returns true only when doEndTag yields 5, which is Tag.SKIP_PAGE.
    private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        // The heading sits outside the nested root, so it has no parent tag.
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        _jspx_th_bean_005fmessage_005f0.setKey("GLOBAL.UserProfile.Contact");
        // MessageTag takes no body, so the start result is not used; doEndTag is what writes the
        // text and decides whether the page continues.
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE. Any other end result, normally EVAL_PAGE (6), lets rendering go on.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        // The handler goes back to the pool on both paths so the next request can borrow it. If
        // doStartTag or doEndTag throws, this line is skipped.
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Runs the nested root tag over the form body. The tag's start result decides whether the body
    // is skipped, written straight through or buffered. The body is then emitted once per pass
    // until doAfterBody stops asking for another pass. Returns true as soon as any inner helper or
    // the root's own doEndTag asks to skip the page.
    private boolean _jspx_meth_nested_005froot_005f0(final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) this._005fjspx_005ftagPool_005fnested_005froot_005fname
                .get(org.apache.struts.taglib.nested.NestedRootTag.class);
        _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005froot_005f0.setParent(null);
        // Nested tags inside this root resolve their property paths, such as "emailBean.email",
        // against the bean stored under this name.
        _jspx_th_nested_005froot_005f0.setName("EditContactBean");
        final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
        // 0 is Tag.SKIP_BODY: no field markup is written at all and control goes straight to
        // doEndTag.
        if (0 != _jspx_eval_nested_005froot_005f0) {
            // 1 is Tag.EVAL_BODY_INCLUDE, which writes the body directly to the current writer.
            // Any other value, EVAL_BODY_BUFFERED (2), gets a fresh BodyContent pushed onto the
            // page context for the tag to collect the body into.
            if (1 != _jspx_eval_nested_005froot_005f0) {
                out = pageContext.pushBody();
                _jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_nested_005froot_005f0.doInitBody();
            }
            // The body emits the fields in this fixed order: hidden contactId and loadValues, then
            // name, email, the encryption checkbox and its label text, address, company, website,
            // phone1 and phone2, each text field preceded by its label message.
            do {
                out.write("\r\n\t\t");
                // Each child helper is given the root tag as parent. A true result is passed
                // straight up so _jspService can abandon the page.
                if (this._jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t");
                if (this._jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                // The name input is a size-50 text field bound to "name" under the root bean.
                if (this._jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                // The email input must be emitted before the checkbox, since the script reads and
                // disables it by the id "emailAddress".
                if (this._jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t");
                // The checkbox is wrapped in a div with class cbs-checkbox, and the label after it
                // points at the same id "enableEmailEncryption".
                if (this._jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<label for=\"enableEmailEncryption\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                if (this._jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                if (this._jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                if (this._jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                if (this._jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (this._jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("<br>\r\n\t\t");
                if (this._jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005froot_005f0, pageContext))
                    return true;
                out.write("\r\n\t\t");
                // 2 here is IterationTag.EVAL_BODY_AGAIN, which repeats the whole field block. Any
                // other result ends the loop after one pass.
                int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
                if (2 != evalDoAfterBody)
                    break;
            } while (true);
            // Pops the body only when one was pushed in the buffered case, restoring the outer
            // writer for the rest of the page.
            if (1 != _jspx_eval_nested_005froot_005f0)
                out = pageContext.popBody();
        }
        // 5 is Tag.SKIP_PAGE, as in the other helpers.
        if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
            return true;
        }
        // The root handler returns to its pool whether or not the page continues.
        this._005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return false;
    }

    // Emits a hidden input bound to "contactId" of the root bean, so the record's identifier goes
    // back with the submitted form.
    private boolean _jspx_meth_nested_005fhidden_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        // Setting the root tag as parent lets the nested tag find the enclosing bean name when it
        // resolves its property.
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fhidden_005f0.setProperty("contactId");
        final int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    // Emits a hidden input bound to "loadValues". The page script writes "false" into an element
    // with id loadValues when encryption is switched on.
    private boolean _jspx_meth_nested_005fhidden_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
        // This property has no styleId here, so the tag renders it only with the name derived from
        // the nested path.
        _jspx_th_nested_005fhidden_005f1.setProperty("loadValues");
        final int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    // Writes the label text for the name field from key
    // "jsp.obs.access.user.userProfile.contact.Name", with the root tag as parent.
    private boolean _jspx_meth_bean_005fmessage_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Name");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the size-50 name input bound to "name" of the root bean, using the pool for text
    // fields without an id.
    private boolean _jspx_meth_nested_005ftext_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("name");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Writes the email label from key "jsp.obs.access.user.userProfile.contact.Email".
    private boolean _jspx_meth_bean_005fmessage_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Email");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the email input bound to the nested path "emailBean.email". The script's validateField
    // call refers to this same path.
    private boolean _jspx_meth_nested_005ftext_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        // Borrows from the styleId-capable pool, not the plain text pool, because this handler
        // also gets an id.
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("emailBean.email");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        // The id "emailAddress" is what the script selects to read the typed address and to
        // disable the field.
        _jspx_th_nested_005ftext_005f0.setStyleId("emailAddress");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Emits the encryption checkbox bound to "emailBean.encrypt" with id "enableEmailEncryption".
    // Clicking it runs setEnableEmailEncrypt, which opens the certificate upload dialog when the
    // box becomes checked.
    private boolean _jspx_meth_nested_005fcheckbox_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("emailBean.encrypt");
        // When the box is checked, the submitted value is the string "true".
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        // The onclick argument is the checkbox's own id, which the script uses to build its
        // selector.
        _jspx_th_nested_005fcheckbox_005f0.setOnclick("setEnableEmailEncrypt('enableEmailEncryption')");
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("enableEmailEncryption");
        final int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    // Writes the text beside the checkbox from key
    // "jsp.obs.access.user.userProfile.contact.EncryptEmail".
    private boolean _jspx_meth_bean_005fmessage_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.EncryptEmail");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Writes the address label from key "jsp.obs.access.user.userProfile.contact.Address".
    private boolean _jspx_meth_bean_005fmessage_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Address");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the address input bound to "address". At size 80 it is wider than the other text
    // fields, which are size 50.
    private boolean _jspx_meth_nested_005ftext_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("address");
        _jspx_th_nested_005ftext_005f0.setSize("80");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Writes the company label from key "jsp.obs.access.user.userProfile.contact.Company".
    private boolean _jspx_meth_bean_005fmessage_005f5(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Company");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the size-50 company input bound to "company" of the root bean.
    private boolean _jspx_meth_nested_005ftext_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("company");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Writes the website label from key "jsp.obs.access.user.userProfile.contact.Website".
    private boolean _jspx_meth_bean_005fmessage_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Website");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the size-50 website input bound to "website", borrowed from the plain text pool.
    private boolean _jspx_meth_nested_005ftext_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("website");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Writes the first phone label from key "jsp.obs.access.user.userProfile.contact.Phone1".
    private boolean _jspx_meth_bean_005fmessage_005f7(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Phone1");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the size-50 input bound to "phone1" under the root bean.
    private boolean _jspx_meth_nested_005ftext_005f5(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("phone1");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    // Writes the second phone label from key "jsp.obs.access.user.userProfile.contact.Phone2".
    private boolean _jspx_meth_bean_005fmessage_005f8(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.contact.Phone2");
        final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Emits the last form field, a size-50 input bound to "phone2". After it the root body ends
    // and doAfterBody decides whether the block repeats.
    private boolean _jspx_meth_nested_005ftext_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("phone2");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE. A true result here makes the root helper, and then _jspService,
        // return without writing the closing markup.
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }
}

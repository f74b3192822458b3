/*
 * Renders the HTML and inline script of a settings form fragment for an awsCompatible destination.
 * The form holds host, port, access key, secret key, bucket, SSL and proxy controls, plus a test
 * button and pool buttons. _jspService writes fixed markup and drives Struts nested logic tags.
 * Those tags compare properties such as mode, cloudSource, userDest, type, inPool and sysDest with
 * literal strings to choose which inputs appear and whether they can be edited. Each tag handler
 * is borrowed from a TagHandlerPool field built in _jspInit, run through doStartTag and doEndTag,
 * and handed back with reuse. _jspDestroy releases the pools, and each _jspx_meth helper returns
 * true when the rest of the page must be skipped.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page, driven by HttpJspBase: the container calls _jspInit once, _jspService per
 * request and _jspDestroy at shutdown. The pool fields are shared by all concurrent requests, so
 * only the pools, not the handlers they lend, may be held across calls.
 */
public final class awsCompatible_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * One JspFactory shared by every instance; _jspService uses it to obtain and release the
     * PageContext for each request, and _jspInit uses it to reach the application's expression
     * factory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Map of resource paths to timestamps that the container may read through getDependants; this
     * class never assigns it.
     */
    private static Map<String, Long> _jspx_dependants;

    /**
     * Part of JspSourceDependent: hands the container the static dependency map, which it can
     * consult when deciding whether the page must be reloaded.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Pool for bean:message handlers that set only key; every _jspx_meth_bean_005fmessage helper
     * takes its handler from here and returns it here, because a pool must only lend handlers
     * configured with the same attribute set.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody;

    /**
     * Pool for nested equal handlers that set property and value. It is shared by every mode,
     * cloudSource, userDest, type, inPool and showConvertPoolButton test, including the nested
     * ones, so several instances can be borrowed from it at once.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody;

    /**
     * Pool for editable nested text inputs (property, size, styleId), used in add mode for host,
     * port, access key and bucket name.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody;

    /**
     * Pool for nested text inputs that also set disabled; the edit-mode and read-only variants of
     * the same fields borrow from here rather than from the editable pool, so the disabled flag is
     * always set on handlers taken from it.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody;

    /**
     * Pool for the editable secret key password input shown when mode equals add.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody;

    /**
     * Pool for the disabled secret key password input shown when mode equals edit.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody;

    /**
     * Pool for the privilege-aware checkbox handlers used for the SSL and both proxy checkboxes,
     * each configured with property, value, styleId, onclick and writePrivileges.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody;

    /**
     * Pool for the test button, the only button here configured without writePrivileges, so it
     * cannot share a pool with the privilege-checked buttons.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody;

    /**
     * Pool for the privilege-aware select that lists buckets from awsCompatible.bucketList.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody;

    /**
     * Pool for nested notEqual handlers; only the sysDest test around the convert button uses it.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody;

    /**
     * Pool for the privilege-aware Convert and CreatePool buttons, which set writePrivileges in
     * addition to the test button's attributes.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody;

    /**
     * Expression language factory for this web application, fetched once in _jspInit.
     */
    private ExpressionFactory _el_expressionfactory;

    /**
     * Instance manager for this servlet config, fetched once in _jspInit.
     */
    private InstanceManager _jsp_instancemanager;

    /**
     * Builds every tag handler pool from this servlet's config before any request is served.
     * _jspService and the helpers dereference these fields without checks, so this must run first.
     */
    public void _jspInit() {
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        // Read from the application-wide JSP context, so all pages in the same servlet context
        // share this factory.
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                .getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit, letting the pools release the handlers they still
     * hold. No request may be in progress once this runs, since the helpers would then borrow from
     * released pools.
     */
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                .release();
        _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody.release();
        _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                .release();
    }

    /**
     * Writes the whole fragment for one request. Fixed markup and conditional tags alternate in
     * document order, so moving a block moves it in the HTML. Any tag whose doEndTag returns
     * SKIP_PAGE makes the method return at once, and the finally block still frees the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        final javax.servlet.jsp.PageContext pageContext;
        javax.servlet.http.HttpSession session = null;
        final javax.servlet.ServletContext application;
        final javax.servlet.ServletConfig config;
        javax.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // Set before the page context exists so the writer obtained below encodes the output
            // as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character output
            // buffer, and autoflush on, so the buffer is flushed rather than overflowing when more
            // than 8192 characters are written.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Fetched because the page asked for a session when the page context was created.
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Leading whitespace kept from the page layout; browsers ignore it, but it is part of
            // the response body.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n<script>\r\n\t");
            // validateAwsCompatibleDesInput joins its checks with && so it stops at the first
            // empty field, in the order host, port, access key, secret key. The bucket name is
            // checked only when its element exists and is visible. The bucket test in edit mode
            // and the first test in add mode hinge on those two conditions.
            out.write("\r\n\tfunction validateAwsCompatibleDesInput() {\r\n\t\treturn validateFieldByID(\"awsCompatibleHost\", EMPTY_HOST) && validateFieldByID(\"awsCompatiblePort\", EMPTY_PORT) && validateFieldByID(\"awsCompatibleAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"awsCompatibleSecretKey\", EMPTY_SECRET_ACCESS_KEY) && ($(\"#awsCompatibleBucketName\").length == 0 || $(\"#awsCompatibleBucketName\").is(\":visible\") == 0 || validateFieldByID(\"awsCompatibleBucketName\", EMPTY_BUCKET_NAME));\r\n\t}\r\n\t \r\n\tfunction resetAwsCompatible() {\r\n\t\tif ($(\"#awsCompatibleHost\").length) {\r\n\t\t\t$(\"#awsCompatibleHost\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatiblePort\").length) {\r\n\t\t\t$(\"#awsCompatiblePort\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleAccessKey\").length) {\r\n\t\t\t$(\"#awsCompatibleAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleSecretKey\").length) {\r\n\t\t\t$(\"#awsCompatibleSecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleBucketName\").length) {\r\n\t\t\t$(\"#awsCompatibleBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsssl\").length) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // Starts resetAwsCompatible, which blanks each field only if its element exists. That
            // guard matters because the conditional tags below leave out bucket or proxy inputs in
            // some modes. Here it unchecks the SSL box.
            out.write("\r\n\t\t\t$('#awsssl').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#awsproxy\").length) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // Unchecks the proxy box, hides the bucket list block and empties its options, then
            // closes the script and opens the host/port table. The ids used in the script must
            // match the styleId values set on the inputs below.
            out.write("\r\n\t\t\t$('#awsproxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleBucketNameDiv\").length) {\r\n\t\t\t$(\"#awsCompatibleBucketNameDiv\").css('display','none');\r\n\t\t\t$('#awsCompatibleBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
            // Writes the Host heading cell; if the message tag ends the page, nothing else is
            // written.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
                return;
            out.write("</td>\r\n\t\t<td>");
            // Writes the Port heading cell beside Host, so the two labels sit above their inputs
            // in the next table row.
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
                return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
            // First half of the host cell: shows the editable host input only when the nested
            // property mode equals add.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f0.setParent(null);

            // The property name is resolved against the current nesting level of the form bean
            // rather than a fixed bean.
            _jspx_th_nested_005fequal_005f0.setProperty("mode");

            _jspx_th_nested_005fequal_005f0.setValue("add");
            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
            // SKIP_BODY means mode did not match, so the body loop is skipped entirely and only
            // doEndTag runs.
            if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    // The helper returns true only when its tag asked to skip the rest of the
                    // page; propagating it stops all further output.
                    if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                    // The body repeats only while the tag answers EVAL_BODY_AGAIN; any other
                    // answer leaves the loop after one pass.
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // On SKIP_PAGE the handler is still handed back to its pool before returning, so an
            // early stop does not drain the pool.
            if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f0);
                return;
            }
            // Normal path: the handler goes back to the pool it came from, ready for the next use
            // of the same attribute set.
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f0);
            out.write("\r\n\t\t\t");
            // Second half of the host cell: when mode equals edit the host is shown disabled
            // instead. If mode is neither add nor edit, neither branch writes a host input.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f1.setParent(null);

            _jspx_th_nested_005fequal_005f1.setProperty("mode");

            _jspx_th_nested_005fequal_005f1.setValue("edit");
            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
            if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    // Both host variants use the same styleId, so the script addresses
                    // awsCompatibleHost whichever mode rendered it.
                    if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f1);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f1);
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
            // Port cell, add mode: an editable port input, paired with the host test above.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f2.setParent(null);

            _jspx_th_nested_005fequal_005f2.setProperty("mode");

            _jspx_th_nested_005fequal_005f2.setValue("add");
            int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
            if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f2);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f2);
            out.write("\r\n\t\t\t");
            // Port cell, edit mode: the disabled port input, again keyed on mode equals edit.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f3.setParent(null);

            _jspx_th_nested_005fequal_005f3.setProperty("mode");

            _jspx_th_nested_005fequal_005f3.setValue("edit");
            int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
            if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f3);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f3);
            // Closes the host/port table and starts the access key section below a break.
            out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
            // Writes the access key label above the input chosen next.
            if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
                return;
            out.write("<br>\r\n");
            // Access key, add mode: an editable text input bound to awsCompatible.accessKey.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f4.setParent(null);

            _jspx_th_nested_005fequal_005f4.setProperty("mode");

            _jspx_th_nested_005fequal_005f4.setValue("add");
            int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
            if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f4);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f4);
            out.write("\r\n");
            // Access key, edit mode: a disabled text input, which browsers leave out of the
            // submitted form.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f5.setParent(null);

            _jspx_th_nested_005fequal_005f5.setProperty("mode");

            _jspx_th_nested_005fequal_005f5.setValue("edit");
            int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
            if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f5);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f5);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Writes the secret key label; the value itself is rendered with password inputs so it
            // is masked on screen.
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
                return;
            out.write("<br>\r\n");
            // Secret key, add mode: an editable password input.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f6.setParent(null);

            _jspx_th_nested_005fequal_005f6.setProperty("mode");

            _jspx_th_nested_005fequal_005f6.setValue("add");
            int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
            if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f6);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f6);
            out.write("\r\n");
            // Secret key, edit mode: a disabled password input with the same styleId as the add
            // variant.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f7.setParent(null);

            _jspx_th_nested_005fequal_005f7.setProperty("mode");

            _jspx_th_nested_005fequal_005f7.setValue("edit");
            int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
            if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f7);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f7);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Bucket name as free text appears only when cloudSource equals false. When
            // cloudSource equals true, the bucket block further down renders a list or a read-only
            // field instead.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f8.setParent(null);

            _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");

            _jspx_th_nested_005fequal_005f8.setValue("false");
            int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
            if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    // The AWSBucket label is written inside the cloudSource test, so it disappears
                    // together with the text input.
                    if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                        return;
                    out.write("<br>\r\n\t");
                    // Inner test for add mode, nested inside the cloudSource block; both tests
                    // must pass for the editable bucket input to appear.
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                    // Links the inner handler to the enclosing cloudSource tag, as the JSP tag
                    // protocol expects for nested tags.
                    _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);

                    _jspx_th_nested_005fequal_005f9.setProperty("mode");

                    _jspx_th_nested_005fequal_005f9.setValue("add");
                    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                                return;
                            out.write("\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                .reuse(_jspx_th_nested_005fequal_005f9);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .reuse(_jspx_th_nested_005fequal_005f9);
                    out.write("\r\n");
                    // Edit-mode twin of the inner test above: cloudSource false and mode edit give
                    // a disabled bucket name input.
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f8);

                    _jspx_th_nested_005fequal_005f10.setProperty("mode");

                    _jspx_th_nested_005fequal_005f10.setValue("edit");
                    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t");
                            if (_jspx_meth_nested_005ftext_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                .reuse(_jspx_th_nested_005fequal_005f10);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .reuse(_jspx_th_nested_005fequal_005f10);
                    // The break is written inside the cloudSource body, so the spacing vanishes
                    // with the bucket section when cloudSource does not equal false.
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f8);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f8);
            // The SSL checkbox is written for every mode and source, unlike the inputs above; its
            // container div opens here.
            out.write("\r\n<div class=\"cbs-checkbox\">\r\n");
            // A privilege-aware checkbox handler bound to awsCompatible.ssl.
            com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                    .get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
            _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fcheckbox_005f0.setParent(null);

            _jspx_th_nested_005fcheckbox_005f0.setProperty("awsCompatible.ssl");

            // The value submitted when checked; the nested property is compared with it to decide
            // the checked state.
            _jspx_th_nested_005fcheckbox_005f0.setValue("true");

            // Gives the checkbox the id awsssl, which resetAwsCompatible unchecks and the label
            // below targets.
            _jspx_th_nested_005fcheckbox_005f0.setStyleId("awsssl");

            // The click handler receives the literal AWSCompatible, matching the enum name printed
            // into the div ids further down.
            _jspx_th_nested_005fcheckbox_005f0.setOnclick("clickCheckbox('AWSCompatible')");

            // The checkbox is tied to the write privilege named by
            // DestinationSettings.getWriteName(), evaluated once per request.
            _jspx_th_nested_005fcheckbox_005f0
                    .setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
            // This checkbox has no body, so there is no body loop; doEndTag is called straight
            // after doStartTag.
            int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
            if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                        .reuse(_jspx_th_nested_005fcheckbox_005f0);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                    .reuse(_jspx_th_nested_005fcheckbox_005f0);
            out.write("\r\n<label for=\"awsssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
            // Writes the SSL caption after the checkbox, which sits inside the empty label
            // element.
            if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
                return;
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // First proxy block, shown only when userDest equals true.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f11.setParent(null);

            _jspx_th_nested_005fequal_005f11.setProperty("userDest");

            _jspx_th_nested_005fequal_005f11.setValue("true");
            int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
            if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                            .get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f11);

                    // Proxy checkbox bound to awsCompatible.proxy, with the same setup as the SSL
                    // one.
                    _jspx_th_nested_005fcheckbox_005f1.setProperty("awsCompatible.proxy");

                    _jspx_th_nested_005fcheckbox_005f1.setValue("true");

                    _jspx_th_nested_005fcheckbox_005f1.setStyleId("awsproxy");

                    _jspx_th_nested_005fcheckbox_005f1.setOnclick("clickCheckbox('AWSCompatible')");

                    _jspx_th_nested_005fcheckbox_005f1
                            .setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
                    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                                .reuse(_jspx_th_nested_005fcheckbox_005f1);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                            .reuse(_jspx_th_nested_005fcheckbox_005f1);
                    out.write("\r\n\t<label for=\"awsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                        return;
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f11);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f11);
            out.write("\r\n");
            // Second proxy block, shown when cloudSource equals true; it repeats the userDest
            // block's checkbox and caption.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f12.setParent(null);

            _jspx_th_nested_005fequal_005f12.setProperty("cloudSource");

            _jspx_th_nested_005fequal_005f12.setValue("true");
            int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
            if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                            .get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f12);

                    _jspx_th_nested_005fcheckbox_005f2.setProperty("awsCompatible.proxy");

                    _jspx_th_nested_005fcheckbox_005f2.setValue("true");

                    _jspx_th_nested_005fcheckbox_005f2.setStyleId("awsproxy");

                    _jspx_th_nested_005fcheckbox_005f2.setOnclick("clickCheckbox('AWSCompatible')");

                    _jspx_th_nested_005fcheckbox_005f2
                            .setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
                    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                                .reuse(_jspx_th_nested_005fcheckbox_005f2);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fwritePrivileges_value_property_onclick_styleId_nobody
                            .reuse(_jspx_th_nested_005fcheckbox_005f2);
                    out.write("\r\n\t<label for=\"awsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                    if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                        return;
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f12);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f12);
            // The test area's id is the enum constant's name followed by test. Enum.name() returns
            // the identifier, so the id is AWSCompatibletest.
            out.write("\r\n<div id=\"");
            out.print(IConstant$Cloud.AWSCompatible.name());
            out.write("test\" ");
            // Decides, inside the opening div tag, whether the test area starts hidden.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f13.setParent(null);

            _jspx_th_nested_005fequal_005f13.setProperty("mode");

            _jspx_th_nested_005fequal_005f13.setValue("edit");
            int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
            if (_jspx_eval_nested_005fequal_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    // Written only when mode equals edit, so the test area is hidden in edit mode
                    // and shown for every other mode.
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f13);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f13);
            out.write(">\r\n\t");
            // Test button inside the test area; it carries no writePrivileges, unlike the Convert
            // and CreatePool buttons.
            com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody
                    .get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
            _jspx_th_nested_005fbutton_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fbutton_005f0.setParent(null);

            _jspx_th_nested_005fbutton_005f0.setProperty("testBtn");

            _jspx_th_nested_005fbutton_005f0.setStyleClass("cbs-grey_button");

            // The label comes from Localizer.getMessage for this request and the Test key,
            // computed before the tag starts.
            _jspx_th_nested_005fbutton_005f0.setValue(Localizer.getMessage(request,
                    "jsp.obs.access.user.backupSets.destination.Test"));

            // Runs the browser function test with the enclosing form, false and an empty string.
            _jspx_th_nested_005fbutton_005f0.setOnclick("test(this.form, false, '')");
            int _jspx_eval_nested_005fbutton_005f0 = _jspx_th_nested_005fbutton_005f0.doStartTag();
            if (_jspx_th_nested_005fbutton_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody
                        .reuse(_jspx_th_nested_005fbutton_005f0);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fbutton_005fonclick_value_styleClass_property_nobody
                    .reuse(_jspx_th_nested_005fbutton_005f0);
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\t\r\n");
            // Bucket block for cloudSource equals true; the add and edit branches inside it render
            // different bucket controls.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f14.setParent(null);

            _jspx_th_nested_005fequal_005f14.setProperty("cloudSource");

            _jspx_th_nested_005fequal_005f14.setValue("true");
            int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
            if (_jspx_eval_nested_005fequal_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    // In add mode the choice is handed to the showBucketList helper, which may
                    // render a bucket dropdown.
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f14);

                    _jspx_th_nested_005fequal_005f15.setProperty("mode");

                    _jspx_th_nested_005fequal_005f15.setValue("add");
                    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            // Delegates to a helper that tests awsCompatible.showBucketList; a
                            // true return means stop the page.
                            if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                                return;
                            out.write("\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                .reuse(_jspx_th_nested_005fequal_005f15);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .reuse(_jspx_th_nested_005fequal_005f15);
                    out.write("\r\n\t");
                    // In edit mode a read-only bucket name is shown instead of the list.
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f14);

                    _jspx_th_nested_005fequal_005f17.setProperty("mode");

                    _jspx_th_nested_005fequal_005f17.setValue("edit");
                    int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            // Writes the BucketNameCompulsory caption for the read-only field.
                            if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                                return;
                            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                            // The disabled field keeps the awsCompatibleBucketName id, which the
                            // validation script checks only while it is visible.
                            if (_jspx_meth_nested_005ftext_005f8(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                                return;
                            out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                .reuse(_jspx_th_nested_005fequal_005f17);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .reuse(_jspx_th_nested_005fequal_005f17);
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f14);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f14);
            out.write("\r\n");
            // Pool actions appear only when cloudSource equals false; four tests must pass in
            // turn: cloudSource, mode, type and inPool.
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f18.setParent(null);

            _jspx_th_nested_005fequal_005f18.setProperty("cloudSource");

            _jspx_th_nested_005fequal_005f18.setValue("false");
            int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
            if (_jspx_eval_nested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t");
                    // Level two: mode must equal edit, so add mode never shows Convert or
                    // CreatePool.
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f19.setParent(_jspx_th_nested_005fequal_005f18);

                    _jspx_th_nested_005fequal_005f19.setProperty("mode");

                    _jspx_th_nested_005fequal_005f19.setValue("edit");
                    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            // Level three: type must equal single.
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f20.setParent(_jspx_th_nested_005fequal_005f19);

                            _jspx_th_nested_005fequal_005f20.setProperty("type");

                            _jspx_th_nested_005fequal_005f20.setValue("single");
                            int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    // Level four: inPool must equal false. Example: cloudSource
                                    // false, mode edit, type single and inPool false open both
                                    // pool divs.
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005fequal_005f20);

                                    _jspx_th_nested_005fequal_005f21.setProperty("inPool");

                                    _jspx_th_nested_005fequal_005f21.setValue("false");
                                    int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            // Div id AWSCompatibleconvert, always written when the
                                            // four tests pass, even if the Convert button inside
                                            // is left out.
                                            out.write("\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.AWSCompatible.name());
                                            out.write("convert\">\r\n\t\t\t\t\t");
                                            // Convert is offered only when sysDest does not equal
                                            // true; the CreatePool div below uses the opposite
                                            // test, so at most one of the two buttons appears.
                                            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody
                                                    .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                            _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f21);

                                            _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");

                                            _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                                            int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0
                                                    .doStartTag();
                                            if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\t\r\n\t\t\t\t\t");
                                                    // Also requires showConvertPoolButton to equal true.
                                                    // Example: sysDest false and showConvertPoolButton
                                                    // true give the Convert button.
                                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fequal_005f22
                                                            .setParent(_jspx_th_nested_005fnotEqual_005f0);

                                                    _jspx_th_nested_005fequal_005f22
                                                            .setProperty("showConvertPoolButton");

                                                    _jspx_th_nested_005fequal_005f22.setValue("true");
                                                    int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22
                                                            .doStartTag();
                                                    if (_jspx_eval_nested_005fequal_005f22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            // A privilege-checked Convert button, drawn from the
                                                            // pool that includes writePrivileges.
                                                            com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_005fbutton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                                    .get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                                            _jspx_th_nested_005fbutton_005f1
                                                                    .setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_005fbutton_005f1
                                                                    .setParent(_jspx_th_nested_005fequal_005f22);

                                                            // Set to an empty property name, so this button is
                                                            // not tied to a form field.
                                                            _jspx_th_nested_005fbutton_005f1.setProperty("");

                                                            _jspx_th_nested_005fbutton_005f1
                                                                    .setStyleClass("cbs-grey_button");

                                                            _jspx_th_nested_005fbutton_005f1
                                                                    .setValue(Localizer.getMessage(request,
                                                                            "jsp.obs.access.user.backupSets.destination.Convert"));

                                                            // The click handler receives the button element
                                                            // itself.
                                                            _jspx_th_nested_005fbutton_005f1
                                                                    .setOnclick("convertToPool(this)");

                                                            _jspx_th_nested_005fbutton_005f1.setWritePrivileges(
                                                                    PrivilegeConstant$Privilege.DestinationSettings
                                                                            .getWriteName());
                                                            int _jspx_eval_nested_005fbutton_005f1 = _jspx_th_nested_005fbutton_005f1
                                                                    .doStartTag();
                                                            if (_jspx_th_nested_005fbutton_005f1
                                                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                                        .reuse(_jspx_th_nested_005fbutton_005f1);
                                                                return;
                                                            }
                                                            _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                                    .reuse(_jspx_th_nested_005fbutton_005f1);
                                                            out.write("\t\t\r\n\t\t\t\t\t");
                                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f22
                                                                    .doAfterBody();
                                                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                                                break;
                                                        } while (true);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f22
                                                            .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                                .reuse(_jspx_th_nested_005fequal_005f22);
                                                        return;
                                                    }
                                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                            .reuse(_jspx_th_nested_005fequal_005f22);
                                                    out.write("\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0
                                                            .doAfterBody();
                                                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_005fnotEqual_005f0
                                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody
                                                        .reuse(_jspx_th_nested_005fnotEqual_005f0);
                                                return;
                                            }
                                            _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_property_nobody
                                                    .reuse(_jspx_th_nested_005fnotEqual_005f0);
                                            // Closes the convert div and opens
                                            // AWSCompatiblecreatePool, using the same enum-name
                                            // prefix as the other ids.
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.AWSCompatible.name());
                                            out.write("createPool\">\r\n\t\t\t\t\t");
                                            // CreatePool is offered only when sysDest equals true,
                                            // the inverse of the notEqual test above.
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fequal_005f23.setParent(_jspx_th_nested_005fequal_005f21);

                                            _jspx_th_nested_005fequal_005f23.setProperty("sysDest");

                                            _jspx_th_nested_005fequal_005f23.setValue("true");
                                            int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23
                                                    .doStartTag();
                                            if (_jspx_eval_nested_005fequal_005f23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    // The CreatePool button requires the same write
                                                    // privilege as Convert and passes itself to
                                                    // createPool.
                                                    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_005fbutton_005f2 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                            .get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                                    _jspx_th_nested_005fbutton_005f2
                                                            .setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fbutton_005f2
                                                            .setParent(_jspx_th_nested_005fequal_005f23);

                                                    _jspx_th_nested_005fbutton_005f2.setProperty("");

                                                    _jspx_th_nested_005fbutton_005f2
                                                            .setStyleClass("cbs-grey_button");

                                                    _jspx_th_nested_005fbutton_005f2
                                                            .setValue(Localizer.getMessage(request,
                                                                    "jsp.obs.access.user.backupSets.destination.CreatePool"));

                                                    _jspx_th_nested_005fbutton_005f2
                                                            .setOnclick("createPool(this)");

                                                    _jspx_th_nested_005fbutton_005f2.setWritePrivileges(
                                                            PrivilegeConstant$Privilege.DestinationSettings
                                                                    .getWriteName());
                                                    int _jspx_eval_nested_005fbutton_005f2 = _jspx_th_nested_005fbutton_005f2
                                                            .doStartTag();
                                                    if (_jspx_th_nested_005fbutton_005f2
                                                            .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                                .reuse(_jspx_th_nested_005fbutton_005f2);
                                                        return;
                                                    }
                                                    _005fjspx_005ftagPool_005fnested_005fbutton_005fwritePrivileges_value_styleClass_onclick_property_nobody
                                                            .reuse(_jspx_th_nested_005fbutton_005f2);
                                                    out.write("\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f23
                                                            .doAfterBody();
                                                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_005fequal_005f23
                                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                        .reuse(_jspx_th_nested_005fequal_005f23);
                                                return;
                                            }
                                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                    .reuse(_jspx_th_nested_005fequal_005f23);
                                            // Closes the createPool div before the inPool body
                                            // ends, so both pool divs share the inPool condition.
                                            out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
                                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f21
                                            .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                                .reuse(_jspx_th_nested_005fequal_005f21);
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                            .reuse(_jspx_th_nested_005fequal_005f21);
                                    out.write("\r\n\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
                                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                        .reuse(_jspx_th_nested_005fequal_005f20);
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                    .reuse(_jspx_th_nested_005fequal_005f20);
                            out.write("\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                                .reuse(_jspx_th_nested_005fequal_005f19);
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                            .reuse(_jspx_th_nested_005fequal_005f19);
                    out.write("\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                        .reuse(_jspx_th_nested_005fequal_005f18);
                return;
            }
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f18);
        } catch (Throwable t) {
            // SkipPageException is a normal way to stop a page, so it ends the response quietly;
            // any other throwable is handled below.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // Buffered output is dealt with only when the writer exists and has a buffer; here
                // the buffer is 8192.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // Once bytes have gone to the client they cannot be recalled, so the rest
                        // of the buffer is flushed. Otherwise the partial page is discarded so
                        // error output starts clean.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            // An IOException while clearing or flushing is ignored so the original
                            // throwable still reaches the handling below.
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                // With a page context, the throwable goes to its page-exception handling. If the
                // context could not be created, it is wrapped in a ServletException.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs after every path, including each early return in the try block, handing the
            // page context back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the Host caption through a bean:message tag. Returns true if the tag ends with
     * SKIP_PAGE; the handler goes back to its pool either way.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent(null);

        // The key is looked up in the Struts message resources for the current locale.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        // doStartTag writes the message; doEndTag only signals whether the page continues.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the Port caption with the same borrow, run and reuse steps as the Host helper.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent(null);

        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Renders the editable host input inside the add-mode test passed in. Returns true only if the
     * page must stop.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        // The parent arrives as a JspTag and is cast to Tag, the type the classic handler API
        // accepts.
        _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);

        _jspx_th_nested_005ftext_005f0.setProperty("awsCompatible.host");

        // Size is a string attribute; 40 sets the visible width in characters, not a length limit.
        _jspx_th_nested_005ftext_005f0.setSize("40");

        // The styleId becomes the HTML id attribute, matching the id the script uses for the host.
        _jspx_th_nested_005ftext_005f0.setStyleId("awsCompatibleHost");
        int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                    .reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Renders the disabled host input inside the edit-mode test, taken from the disabled-text
     * pool.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);

        _jspx_th_nested_005ftext_005f1.setProperty("awsCompatible.host");

        _jspx_th_nested_005ftext_005f1.setSize("40");

        // Disabled inputs are not submitted by browsers and cannot be edited on screen.
        _jspx_th_nested_005ftext_005f1.setDisabled(true);

        _jspx_th_nested_005ftext_005f1.setStyleId("awsCompatibleHost");
        int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
        if (_jspx_th_nested_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                    .reuse(_jspx_th_nested_005ftext_005f1);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005ftext_005f1);
        return false;
    }

    /**
     * Renders the editable port input for add mode; size 3 makes it narrow.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);

        _jspx_th_nested_005ftext_005f2.setProperty("awsCompatible.port");

        // A visible width of 3 characters; the value is still whatever the property holds.
        _jspx_th_nested_005ftext_005f2.setSize("3");

        _jspx_th_nested_005ftext_005f2.setStyleId("awsCompatiblePort");
        int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
        if (_jspx_th_nested_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                    .reuse(_jspx_th_nested_005ftext_005f2);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f2);
        return false;
    }

    /**
     * Renders the disabled port input for edit mode, with the same id as the editable one.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);

        _jspx_th_nested_005ftext_005f3.setProperty("awsCompatible.port");

        _jspx_th_nested_005ftext_005f3.setSize("3");

        _jspx_th_nested_005ftext_005f3.setDisabled(true);

        _jspx_th_nested_005ftext_005f3.setStyleId("awsCompatiblePort");
        int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
        if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                    .reuse(_jspx_th_nested_005ftext_005f3);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005ftext_005f3);
        return false;
    }

    /**
     * Writes the AccessKeyID caption before the access key inputs.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent(null);

        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Renders the editable access key input for add mode, 50 characters wide.
     */
    private boolean _jspx_meth_nested_005ftext_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);

        _jspx_th_nested_005ftext_005f4.setProperty("awsCompatible.accessKey");

        _jspx_th_nested_005ftext_005f4.setSize("50");

        _jspx_th_nested_005ftext_005f4.setStyleId("awsCompatibleAccessKey");
        int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
        if (_jspx_th_nested_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                    .reuse(_jspx_th_nested_005ftext_005f4);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f4);
        return false;
    }

    /**
     * Renders the disabled access key input for edit mode, from the disabled-text pool.
     */
    private boolean _jspx_meth_nested_005ftext_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);

        _jspx_th_nested_005ftext_005f5.setProperty("awsCompatible.accessKey");

        _jspx_th_nested_005ftext_005f5.setSize("50");

        _jspx_th_nested_005ftext_005f5.setDisabled(true);

        _jspx_th_nested_005ftext_005f5.setStyleId("awsCompatibleAccessKey");
        int _jspx_eval_nested_005ftext_005f5 = _jspx_th_nested_005ftext_005f5.doStartTag();
        if (_jspx_th_nested_005ftext_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                    .reuse(_jspx_th_nested_005ftext_005f5);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005ftext_005f5);
        return false;
    }

    /**
     * Writes the SecretAccessKey caption before the password inputs.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent(null);

        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Renders the editable secret key password input for add mode; the browser masks typed
     * characters.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);

        _jspx_th_nested_005fpassword_005f0.setProperty("awsCompatible.secretKey");

        _jspx_th_nested_005fpassword_005f0.setSize("50");

        _jspx_th_nested_005fpassword_005f0.setStyleId("awsCompatibleSecretKey");
        int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
        if (_jspx_th_nested_005fpassword_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody
                    .reuse(_jspx_th_nested_005fpassword_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_property_nobody
                .reuse(_jspx_th_nested_005fpassword_005f0);
        return false;
    }

    /**
     * Renders the disabled secret key password input for edit mode, from the disabled-password
     * pool.
     */
    private boolean _jspx_meth_nested_005fpassword_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);

        _jspx_th_nested_005fpassword_005f1.setProperty("awsCompatible.secretKey");

        _jspx_th_nested_005fpassword_005f1.setSize("50");

        _jspx_th_nested_005fpassword_005f1.setDisabled(true);

        _jspx_th_nested_005fpassword_005f1.setStyleId("awsCompatibleSecretKey");
        int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
        if (_jspx_th_nested_005fpassword_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody
                    .reuse(_jspx_th_nested_005fpassword_005f1);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_size_disabled_property_nobody
                .reuse(_jspx_th_nested_005fpassword_005f1);
        return false;
    }

    /**
     * Writes the AWSBucket caption inside the cloudSource-false block passed in as parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);

        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.AWSBucket");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Renders the editable bucket name text for cloudSource false and mode add.
     */
    private boolean _jspx_meth_nested_005ftext_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);

        _jspx_th_nested_005ftext_005f6.setProperty("awsCompatible.bucketName");

        _jspx_th_nested_005ftext_005f6.setSize("50");

        _jspx_th_nested_005ftext_005f6.setStyleId("awsCompatibleBucketName");
        int _jspx_eval_nested_005ftext_005f6 = _jspx_th_nested_005ftext_005f6.doStartTag();
        if (_jspx_th_nested_005ftext_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody
                    .reuse(_jspx_th_nested_005ftext_005f6);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f6);
        return false;
    }

    /**
     * Renders the disabled bucket name text for cloudSource false and mode edit.
     */
    private boolean _jspx_meth_nested_005ftext_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);

        _jspx_th_nested_005ftext_005f7.setProperty("awsCompatible.bucketName");

        _jspx_th_nested_005ftext_005f7.setSize("50");

        _jspx_th_nested_005ftext_005f7.setDisabled(true);

        _jspx_th_nested_005ftext_005f7.setStyleId("awsCompatibleBucketName");
        int _jspx_eval_nested_005ftext_005f7 = _jspx_th_nested_005ftext_005f7.doStartTag();
        if (_jspx_th_nested_005ftext_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                    .reuse(_jspx_th_nested_005ftext_005f7);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005ftext_005f7);
        return false;
    }

    /**
     * Writes the SSL caption after the checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent(null);

        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.SSL");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Writes the Proxy caption for the userDest block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);

        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Writes the same Proxy caption for the cloudSource block, with that tag as parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);

        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Tests awsCompatible.showBucketList inside the add-mode branch of the cloudSource-true block.
     * When it equals true, the bucket dropdown block is written. Returns true if the page must
     * stop.
     */
    private boolean _jspx_meth_nested_005fequal_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);

        // A dotted property, so the value is read from the awsCompatible object of the current
        // nesting level.
        _jspx_th_nested_005fequal_005f16.setProperty("awsCompatible.showBucketList");

        _jspx_th_nested_005fequal_005f16.setValue("true");
        int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
        if (_jspx_eval_nested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The div starts visible; resetAwsCompatible later hides it with display none and
                // removes its options.
                out.write("\r\n\t\t\t<div id=\"awsCompatibleBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                    return true;
                out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                // The dropdown's SKIP_PAGE result is passed back unchanged. This helper then
                // returns without handing its own handler back.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody
                    .reuse(_jspx_th_nested_005fequal_005f16);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f16);
        return false;
    }

    /**
     * Writes the BucketNameCompulsory caption above the bucket dropdown.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);

        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Renders the privilege-aware bucket select; its options come from awsCompatible.bucketList
     * and the chosen value binds to awsCompatible.bucketName.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);

        // The options are read from this collection property, while the selected value is set
        // separately through property.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("awsCompatible.bucketList");

        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("awsCompatible.bucketName");

        _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("awsCompatibleBucketName");
        int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody
                    .reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_property_optionsProperty_nobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Writes the BucketNameCompulsory caption above the read-only bucket field in edit mode.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);

        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Renders the disabled bucket name text for cloudSource true and mode edit, with the id the
     * validation script checks.
     */
    private boolean _jspx_meth_nested_005ftext_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);

        _jspx_th_nested_005ftext_005f8.setProperty("awsCompatible.bucketName");

        _jspx_th_nested_005ftext_005f8.setSize("50");

        _jspx_th_nested_005ftext_005f8.setStyleId("awsCompatibleBucketName");

        // Set after styleId here, while other helpers set disabled before it; setters only store
        // attributes, so the order does not change the output.
        _jspx_th_nested_005ftext_005f8.setDisabled(true);
        int _jspx_eval_nested_005ftext_005f8 = _jspx_th_nested_005ftext_005f8.doStartTag();
        if (_jspx_th_nested_005ftext_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                    .reuse(_jspx_th_nested_005ftext_005f8);
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005ftext_005f8);
        return false;
    }
}

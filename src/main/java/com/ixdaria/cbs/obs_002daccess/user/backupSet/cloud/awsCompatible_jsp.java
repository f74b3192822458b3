/*
 * Renders the HTML fragment for an S3-compatible cloud destination form. It writes inline
 * JavaScript for validation, reset and change tracking, then the host, port, access key, secret
 * key, signature version and region, bucket, SSL, proxy and immutable controls, and a Test button.
 * _jspService writes the page top to bottom, and each control comes from a pooled tag handler,
 * either inline or through a _jspx_meth_* helper that returns true when the page must stop. The
 * mode, cloudSource, userDest, type, inPool and sysDest properties of the nested form bean decide
 * which branches render and whether fields are editable or disabled. The pools are created in
 * _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Servlet class for the page. The JspSource* interfaces expose the dependency map and the import
 * sets to the container. Instance state is the sixteen tag pools plus two lazily created runtime
 * helpers, and every concurrent request shares all of it, so no per-request data may be kept in
 * fields.
 */
public final class awsCompatible_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

    /**
     * Shared by every request. It supplies the page context in _jspService and the application
     * context from which _jsp_getExpressionFactory takes its expression factory.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory
            .getDefaultFactory();

    /**
     * Value returned by getDependants. Nothing in this class assigns it or adds entries.
     */
    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    /**
     * Package imports reported through getPackageImports. The set is filled once in the static
     * block and never changed afterwards, so every request can share it.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    /**
     * Fully qualified class imports reported through getClassImports. Like the package set, it is
     * filled only in the static block.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // LinkedHashSet keeps insertion order, so the container sees the imports in the order they
        // are added here. The constructor arguments only size the initial capacity and do not cap
        // the number of entries.
        _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new java.util.LinkedHashSet<>(10);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud.SignatureVersion");
        _jspx_imports_classes.add("java.util.Locale");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    /**
     * Single pool for every NestedEqualTag on the page, including those inside the helper methods.
     * Each handler taken from it always gets its property and value set before doStartTag, so a
     * value left over from an earlier use never leaks into a new test.
     */
    private TagHandlerPool equalTagPool;

    private TagHandlerPool messageTagPool;

    /**
     * Holds only text-field handlers that never have setDisabled called. These are used for the
     * add-mode host, port, access key and bucket inputs.
     */
    private TagHandlerPool textTagPool;

    /**
     * Holds text handlers on which setDisabled(true) has been called. Tag handlers keep their
     * attribute values between uses, so keeping them apart from textTagPool means an editable
     * field never receives a handler that is still marked disabled.
     */
    private TagHandlerPool disabledTextTagPool;

    private TagHandlerPool passwordTagPool;

    /**
     * Disabled password handlers for the edit-mode secret key. passwordTagPool holds the editable
     * ones, kept apart for the same reason as the disabled and plain text pools.
     */
    private TagHandlerPool disabledPasswordTagPool;

    /**
     * Both signature version radios come from this pool, because they set the same attributes:
     * property, value, onclick and styleId.
     */
    private TagHandlerPool radioTagPool;

    /**
     * Text handlers carrying an onkeyup attribute. Only the signature region input uses it.
     */
    private TagHandlerPool keyUpTextTagPool;

    /**
     * Pool for the privileged CheckboxTag type used for SSL and proxy, which also receives a
     * write-privilege name. checkboxTagPool holds the Struts NestedCheckboxTag handlers instead.
     */
    private TagHandlerPool privCheckboxTagPool;

    private TagHandlerPool checkboxTagPool;

    /**
     * MessageTag handlers that have arg0 set. They are kept apart from messageTagPool so that a
     * plain message lookup never reuses a handler with an argument still attached.
     */
    private TagHandlerPool messageArgTagPool;

    private TagHandlerPool buttonTagPool;

    private TagHandlerPool selectTagPool;

    /**
     * Disabled NestedCheckboxTag handlers for the read-only immutable checkbox. The enabled
     * immutable checkboxes come from checkboxTagPool.
     */
    private TagHandlerPool disabledCheckboxTagPool;

    private TagHandlerPool notEqualTagPool;

    private TagHandlerPool hiddenTagPool;

    /**
     * Set on first use by _jsp_getExpressionFactory. It is volatile so that a thread reading a
     * non-null reference outside the lock also sees a fully constructed object.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    /**
     * Set on first use by _jsp_getInstanceManager. It is volatile for the same reason as
     * _el_expressionfactory.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public java.util.Set<java.lang.String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returns false, meaning an EL identifier that cannot be resolved is not treated as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the factory exists, and the
     * inner test under synchronized(this) stops two concurrent first callers from both creating
     * one. It reads getServletConfig(), so it only works after the servlet has been initialised.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Uses the same double-checked pattern as _jsp_getExpressionFactory, building the instance
     * manager from this servlet's configuration on the first call.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
                            .getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Runs once before any request is served. Every pool field that _jspService and the helpers
     * dereference is assigned here, so those fields are null until this method has run. All
     * sixteen pools are obtained from the same servlet configuration.
     */
    public void _jspInit() {
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        keyUpTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        privCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageArgTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool assigned in _jspInit. Every field is dereferenced without a null check,
     * so this depends on _jspInit having completed.
     */
    public void _jspDestroy() {
        equalTagPool.release();
        messageTagPool.release();
        textTagPool.release();
        disabledTextTagPool.release();
        passwordTagPool.release();
        disabledPasswordTagPool.release();
        radioTagPool.release();
        keyUpTextTagPool.release();
        privCheckboxTagPool.release();
        checkboxTagPool.release();
        messageArgTagPool.release();
        buttonTagPool.release();
        selectTagPool.release();
        disabledCheckboxTagPool.release();
        notEqualTagPool.release();
        hiddenTagPool.release();
    }

    /**
     * Writes the whole fragment in document order. Each tag follows one cycle: take a handler from
     * its pool, set page context, parent and attributes, call doStartTag, repeat the body while
     * doAfterBody returns EVAL_BODY_AGAIN, then call doEndTag. A handler goes back to its pool
     * only if doEndTag does not return SKIP_PAGE. On SKIP_PAGE, or when a helper returns true, the
     * method returns at once, and the finally block still releases the page context.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
            final jakarta.servlet.http.HttpServletResponse response) throws java.io.IOException,
            jakarta.servlet.ServletException {

        // Error dispatches skip the method check, so an error page can render whatever method the
        // failed request used.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // An OPTIONS request is answered with the Allow header alone and no body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as PUT or DELETE, gets a 405 response with the Allow header
            // listing the four accepted methods. The error message names the OPTIONS exception
            // separately.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                        "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session required (so one is created if
            // absent), an 8192-byte buffer, and auto-flush on. Output is buffered, so a failure
            // before the first 8192 bytes are sent can still be cleared in the catch block instead
            // of leaving the client a half-written page.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n<script type=\"text/javascript\">\r\n");
            // validateAwsCompatibleDesInput runs validateFieldByID on host, port, access key and
            // secret key, left to right with short-circuit &&, so the first failing field ends the
            // check. Bucket name is checked only when its element exists and is visible, because
            // below it may be absent, be a select, or sit in a hidden div. resetAwsCompatible
            // clears each field only if its element exists, unticks SSL and proxy, and hides and
            // empties the bucket dropdown.
            out.write("\r\nfunction validateAwsCompatibleDesInput() {\r\n\treturn validateFieldByID(\"awsCompatibleHost\", EMPTY_HOST) && validateFieldByID(\"awsCompatiblePort\", EMPTY_PORT) && validateFieldByID(\"awsCompatibleAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"awsCompatibleSecretKey\", EMPTY_SECRET_ACCESS_KEY) && ($(\"#awsCompatibleBucketName\").length == 0 || $(\"#awsCompatibleBucketName\").is(\":visible\") == 0 || validateFieldByID(\"awsCompatibleBucketName\", EMPTY_BUCKET_NAME));\r\n}\r\n\r\nfunction resetAwsCompatible() {\r\n\tif ($('#awsCompatibleHost').length) {\r\n\t\t$('#awsCompatibleHost').val('');\r\n\t}\r\n\tif ($('#awsCompatiblePort').length) {\r\n\t\t$('#awsCompatiblePort').val('');\r\n\t}\r\n\tif ($('#awsCompatibleAccessKey').length) {\r\n\t\t$('#awsCompatibleAccessKey').val('');\r\n\t}\r\n\tif ($('#awsCompatibleSecretKey').length) {\r\n\t\t$('#awsCompatibleSecretKey').val('');\r\n\t}\r\n\tif ($('#awsCompatibleBucketName').length) {\r\n\t\t$('#awsCompatibleBucketName').val('');\r\n\t}\r\n\tif ($('#awsssl').length) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t$('#awsssl').prop('checked', false);\r\n\t}\r\n\tif ($('#awsproxy').length) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t$('#awsproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#awsCompatibleBucketNameDiv').length) {\r\n\t\t$('#awsCompatibleBucketNameDiv').css('display','none');\r\n\t\t$('#awsCompatibleBucketName').find('option').remove();\r\n\t}\r\n}\r\n\r\n");
            out.write(13);
            out.write(10);
            // hasChange is page-level JavaScript state. Only the edit-mode block in onChangeData
            // sets it, and isS3CompatibleSignatureUpdated reads it.
            out.write("\r\nvar hasChange = false;\r\n\r\n");
            // On load, the region section is shown or hidden to match the radio the server
            // pre-selected. A paste into the region field also counts as a change, because the
            // onkeyup handler on that field does not fire for a paste done with the mouse.
            out.write("\r\n$(document).ready(function() {\r\n\tshowSignatureRegion();\r\n\t");
            out.write("\r\n\t$(\"#signatureRegion\").on(\"paste\", function(e){\r\n\t\tonChangeData();\r\n\t});\r\n});\r\n\r\n");
            out.write("\r\nfunction onChangeData() {\r\n\t");
            // Only in edit mode does onChangeData get this block. On the first change it sets
            // hasChange, shows the test div and hides the createPool div. Both ids are the
            // AWSCompatible enum constant's name() followed by a suffix, giving AWSCompatibletest
            // and AWSCompatiblecreatePool. In add mode onChangeData only refreshes the signature
            // region.
            NestedEqualTag equalTag0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag0.setPageContext(_jspx_page_context);
            equalTag0.setParent(null);
            equalTag0.setProperty("mode");
            equalTag0.setValue("edit");
            if (equalTag0.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\tif (!hasChange) {\r\n\t\thasChange = true;\r\n\t\t$(\"#");
                    out.print(IConstant$Cloud.AWSCompatible.name());
                    out.write("test\").show();\r\n\t\t$(\"#");
                    out.print(IConstant$Cloud.AWSCompatible.name());
                    out.write("createPool\").hide();\r\n\t}\r\n\t");
                } while (equalTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag0.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag0);
            // This call sits outside the edit-only block, so in either mode the region visibility
            // follows the radio that was just clicked.
            out.write("\r\n\tshowSignatureRegion();\r\n }\r\n\r\n");
            // Hides every .signature-region element while the radio with id signatureVersion2 is
            // checked, and shows them otherwise. If that radio is not on the page, nothing
            // changes.
            out.write("\r\nfunction showSignatureRegion() {\r\n\tvar inputSignVer2 = document.getElementById(\"signatureVersion2\");\r\n\tif (inputSignVer2) {\r\n\t\tif (inputSignVer2.checked) {\r\n\t\t\t$(\".signature-region\").hide();\r\n\t\t} else {\r\n\t\t\t$(\".signature-region\").show();\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
            // Lets other scripts ask whether the signature settings were touched. It stays false
            // in add mode, because only the edit-mode block sets hasChange.
            out.write("\r\nfunction isS3CompatibleSignatureUpdated() {\r\n\treturn hasChange;\r\n}\r\n");
            out.write("\r\n\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
            // Label helpers return true only when their tag asked to skip the rest of the page,
            // and in that case nothing more is written.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
                return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
                return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
            // Each field is rendered as a pair of opposite mode tests. When mode equals add, an
            // editable host box is written; when it equals edit, a disabled one is written with
            // the same id awsCompatibleHost, so the scripts find it either way. If mode matches
            // neither value, no host input appears.
            NestedEqualTag equalTag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag1.setPageContext(_jspx_page_context);
            equalTag1.setParent(null);
            equalTag1.setProperty("mode");
            equalTag1.setValue("add");
            if (equalTag1.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f0(equalTag1, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                } while (equalTag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag1.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag1);
            out.write("\r\n\t\t\t");
            NestedEqualTag equalTag2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag2.setPageContext(_jspx_page_context);
            equalTag2.setParent(null);
            equalTag2.setProperty("mode");
            equalTag2.setValue("edit");
            if (equalTag2.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f1(equalTag2, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                } while (equalTag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag2.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag2);
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
            // Port uses the same add/edit pair with a 3-column box. Both variants share the id
            // awsCompatiblePort, which the validation and reset scripts look up.
            NestedEqualTag equalTag3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag3.setPageContext(_jspx_page_context);
            equalTag3.setParent(null);
            equalTag3.setProperty("mode");
            equalTag3.setValue("add");
            if (equalTag3.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f2(equalTag3, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                } while (equalTag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag3.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag3);
            out.write("\r\n\t\t\t");
            NestedEqualTag equalTag4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag4.setPageContext(_jspx_page_context);
            equalTag4.setParent(null);
            equalTag4.setProperty("mode");
            equalTag4.setValue("edit");
            if (equalTag4.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t\t");
                    if (_jspx_meth_nested_005ftext_005f3(equalTag4, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t\t");
                } while (equalTag4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag4.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag4);
            out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
            // The access key label sits outside any mode test, so it is written even when mode is
            // neither add nor edit.
            if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
                return;
            out.write("<br/>\r\n");
            // Access key input, editable in add mode and disabled in edit mode. Both variants use
            // the id awsCompatibleAccessKey.
            NestedEqualTag equalTag5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag5.setPageContext(_jspx_page_context);
            equalTag5.setParent(null);
            equalTag5.setProperty("mode");
            equalTag5.setValue("add");
            if (equalTag5.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005ftext_005f4(equalTag5, _jspx_page_context))
                        return;
                    out.write(13);
                    out.write(10);
                } while (equalTag5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag5.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag5);
            out.write(13);
            out.write(10);
            NestedEqualTag equalTag6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag6.setPageContext(_jspx_page_context);
            equalTag6.setParent(null);
            equalTag6.setProperty("mode");
            equalTag6.setValue("edit");
            if (equalTag6.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005ftext_005f5(equalTag6, _jspx_page_context))
                        return;
                    out.write(13);
                    out.write(10);
                } while (equalTag6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag6.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag6);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
                return;
            out.write("<br/>\r\n");
            // The secret key uses password inputs. In edit mode the handler comes from
            // disabledPasswordTagPool, so the disabled flag never carries over to the add-mode
            // field.
            NestedEqualTag equalTag7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag7.setPageContext(_jspx_page_context);
            equalTag7.setParent(null);
            equalTag7.setProperty("mode");
            equalTag7.setValue("add");
            if (equalTag7.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005fpassword_005f0(equalTag7, _jspx_page_context))
                        return;
                    out.write(13);
                    out.write(10);
                } while (equalTag7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag7.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag7);
            out.write(13);
            out.write(10);
            NestedEqualTag equalTag8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag8.setPageContext(_jspx_page_context);
            equalTag8.setParent(null);
            equalTag8.setProperty("mode");
            equalTag8.setValue("edit");
            if (equalTag8.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005fpassword_005f1(equalTag8, _jspx_page_context))
                        return;
                    out.write(13);
                    out.write(10);
                } while (equalTag8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag8.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag8);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
            out.write(13);
            out.write(10);
            // Resolved once and reused for the four signature messages below, which are fetched
            // through MessageHelper rather than through the Struts message tag.
            Locale locale = WebResources.getRequestLocale(request);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION", locale, false, false, null));
            out.write("<br/>\r\n<div style=\"margin-bottom: 1px;\">\r\n\t<label class=\"cbs-radiobtn\">\r\n\t\t");
            // Radio bound to awsCompatible.signatureVersion, with the V2 constant's name() as its
            // value, so the submitted value is the name of the chosen constant. The form bean's
            // value decides which radio starts checked. The id signatureVersion2 is what
            // showSignatureRegion reads, and a click calls onChangeData.
            NestedRadioTag radioTag0 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
            radioTag0.setPageContext(_jspx_page_context);
            radioTag0.setParent(null);
            radioTag0.setProperty("awsCompatible.signatureVersion");
            radioTag0.setValue(IAccessInfo.S3CompatibleCloud.SignatureVersion.V2.name());
            radioTag0.setOnclick("onChangeData()");
            radioTag0.setStyleId("signatureVersion2");
            radioTag0.doStartTag();
            if (radioTag0.doEndTag() == Tag.SKIP_PAGE)
                return;
            radioTagPool.reuse(radioTag0);
            out.write("\r\n\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_2", locale, false, false, null));
            out.write("\r\n\t</label>\r\n</div>\r\n<div style=\"margin-bottom: 1px;\">\r\n\t<label class=\"cbs-radiobtn\">\r\n\t\t");
            // Second option for the same property, valued with the V4 constant's name(). Both
            // radios share one name, so the browser allows only one of them to be checked.
            NestedRadioTag radioTag1 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
            radioTag1.setPageContext(_jspx_page_context);
            radioTag1.setParent(null);
            radioTag1.setProperty("awsCompatible.signatureVersion");
            radioTag1.setValue(IAccessInfo.S3CompatibleCloud.SignatureVersion.V4.name());
            radioTag1.setOnclick("onChangeData()");
            radioTag1.setStyleId("signatureVersion4");
            radioTag1.doStartTag();
            if (radioTag1.doEndTag() == Tag.SKIP_PAGE)
                return;
            radioTagPool.reuse(radioTag1);
            out.write("\r\n\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_4", locale, false, false, null));
            // Everything up to this div's closing tag is hidden by showSignatureRegion while V2 is
            // checked, including the optional marker, the caption and the region input.
            out.write("\r\n\t</label>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"signature-region\">\r\n\t");
            // Three separate keys write an opening bracket, an optional marker and a closing
            // bracket ahead of the region caption. Any helper returning true ends the page here.
            if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
                return;
            if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
                return;
            if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context))
                return;
            out.write(13);
            out.write(10);
            out.write(9);
            out.write(13);
            out.write(10);
            out.write(9);
            out.write(13);
            out.write(10);
            out.write(9);
            out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_REGION", locale, false, false, null));
            out.write("<br/>\r\n\t");
            // Unlike the fields above, the region input is written in every mode and is never
            // disabled, so it stays editable when the rest of the form is locked.
            if (_jspx_meth_nested_005ftext_005f6(_jspx_page_context))
                return;
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
            out.write("\r\n\r\n");
            // Bucket name as a text box appears only when cloudSource equals false. When
            // cloudSource is true, the dropdown section further down is used instead. The two
            // inner mode tests take equalTag9 as parent, so the tag hierarchy follows the markup
            // nesting.
            NestedEqualTag equalTag9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag9.setPageContext(_jspx_page_context);
            equalTag9.setParent(null);
            equalTag9.setProperty("cloudSource");
            equalTag9.setValue("false");
            if (equalTag9.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_bean_005fmessage_005f7(equalTag9, _jspx_page_context))
                        return;
                    out.write("<br/>\r\n\t");
                    // Editable bucket box for add mode. Its id awsCompatibleBucketName makes the
                    // validation script require a value while the box is visible.
                    NestedEqualTag equalTag10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag10.setPageContext(_jspx_page_context);
                    equalTag10.setParent(equalTag9);
                    equalTag10.setProperty("mode");
                    equalTag10.setValue("add");
                    if (equalTag10.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_005ftext_005f7(equalTag10, _jspx_page_context))
                                return;
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (equalTag10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag10.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag10);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Disabled bucket box for edit mode, with the same id. A disabled control is
                    // not sent when the form is submitted.
                    NestedEqualTag equalTag11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag11.setPageContext(_jspx_page_context);
                    equalTag11.setParent(equalTag9);
                    equalTag11.setProperty("mode");
                    equalTag11.setValue("edit");
                    if (equalTag11.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_005ftext_005f8(equalTag11, _jspx_page_context))
                                return;
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (equalTag11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag11.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag11);
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                } while (equalTag9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag9.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag9);
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            // The SSL checkbox uses the privileged CheckboxTag and is given the write name of the
            // DestinationSettings privilege. Its onclick passes the literal AWSCompatible to
            // clickCheckbox. It is written whatever the mode or cloudSource.
            CheckboxTag checkboxTag0 = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
            checkboxTag0.setPageContext(_jspx_page_context);
            checkboxTag0.setParent(null);
            checkboxTag0.setProperty("awsCompatible.ssl");
            checkboxTag0.setValue("true");
            checkboxTag0.setStyleId("awsssl");
            checkboxTag0.setOnclick("clickCheckbox('AWSCompatible')");
            checkboxTag0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
            checkboxTag0.doStartTag();
            if (checkboxTag0.doEndTag() == Tag.SKIP_PAGE)
                return;
            privCheckboxTagPool.reuse(checkboxTag0);
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
            if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context))
                return;
            out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
            // The proxy checkbox appears when userDest equals true. It is given the same privilege
            // name and onclick as the SSL box.
            NestedEqualTag equalTag12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag12.setPageContext(_jspx_page_context);
            equalTag12.setParent(null);
            equalTag12.setProperty("userDest");
            equalTag12.setValue("true");
            if (equalTag12.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                    CheckboxTag checkboxTag1 = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
                    checkboxTag1.setPageContext(_jspx_page_context);
                    checkboxTag1.setParent(equalTag12);
                    checkboxTag1.setProperty("awsCompatible.proxy");
                    checkboxTag1.setValue("true");
                    checkboxTag1.setStyleId("awsproxy");
                    checkboxTag1.setOnclick("clickCheckbox('AWSCompatible')");
                    checkboxTag1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    checkboxTag1.doStartTag();
                    if (checkboxTag1.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    privCheckboxTagPool.reuse(checkboxTag1);
                    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f9(equalTag12, _jspx_page_context))
                        return;
                    out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                } while (equalTag12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag12.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag12);
            out.write(13);
            out.write(10);
            // A second proxy block, guarded by cloudSource equal to true, so the option also
            // appears on cloud-source pages where userDest is not true.
            NestedEqualTag equalTag13 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag13.setPageContext(_jspx_page_context);
            equalTag13.setParent(null);
            equalTag13.setProperty("cloudSource");
            equalTag13.setValue("true");
            if (equalTag13.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                    CheckboxTag checkboxTag2 = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
                    checkboxTag2.setPageContext(_jspx_page_context);
                    checkboxTag2.setParent(equalTag13);
                    checkboxTag2.setProperty("awsCompatible.proxy");
                    checkboxTag2.setValue("true");
                    checkboxTag2.setStyleId("awsproxy");
                    checkboxTag2.setOnclick("clickCheckbox('AWSCompatible')");
                    checkboxTag2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    checkboxTag2.doStartTag();
                    if (checkboxTag2.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    privCheckboxTagPool.reuse(checkboxTag2);
                    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f10(equalTag13, _jspx_page_context))
                        return;
                    out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                } while (equalTag13.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag13.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag13);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // The add-mode immutable checkbox needs five conditions together: cloudSource false,
            // mode add, type single, inPool false and sysDest true. If any one fails, nothing from
            // this chain is written. Each inner test takes the enclosing test as its parent.
            NestedEqualTag equalTag14 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag14.setPageContext(_jspx_page_context);
            equalTag14.setParent(null);
            equalTag14.setProperty("cloudSource");
            equalTag14.setValue("false");
            if (equalTag14.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    NestedEqualTag equalTag15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag15.setPageContext(_jspx_page_context);
                    equalTag15.setParent(equalTag14);
                    equalTag15.setProperty("mode");
                    equalTag15.setValue("add");
                    if (equalTag15.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            NestedEqualTag equalTag16 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            equalTag16.setPageContext(_jspx_page_context);
                            equalTag16.setParent(equalTag15);
                            equalTag16.setProperty("type");
                            equalTag16.setValue("single");
                            if (equalTag16.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    NestedEqualTag equalTag17 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    equalTag17.setPageContext(_jspx_page_context);
                                    equalTag17.setParent(equalTag16);
                                    equalTag17.setProperty("inPool");
                                    equalTag17.setValue("false");
                                    if (equalTag17.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t\t\t\t");
                                            NestedEqualTag equalTag18 = (NestedEqualTag) equalTagPool
                                                    .get(NestedEqualTag.class);
                                            equalTag18.setPageContext(_jspx_page_context);
                                            equalTag18.setParent(equalTag17);
                                            equalTag18.setProperty("sysDest");
                                            equalTag18.setValue("true");
                                            if (equalTag18.doStartTag() != Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                                                    if (_jspx_meth_nested_005fcheckbox_005f0(equalTag18, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    if (_jspx_meth_bean_005fmessage_005f11(equalTag18, _jspx_page_context))
                                                        return;
                                                    // A bracketed note follows the Immutable label only
                                                    // when ServerConfig.isVersionSupported returns true
                                                    // for the given string. The note's message receives
                                                    // v9.7 as its argument.
                                                    if (ServerConfig.isVersionSupported("9.6.0.0")) {
                                                        out.write("&nbsp;(");
                                                        if (_jspx_meth_bean_005fmessage_005f12(equalTag18, _jspx_page_context))
                                                            return;
                                                        out.write(41);
                                                    }
                                                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                                } while (equalTag18.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                            }
                                            if (equalTag18.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            equalTagPool.reuse(equalTag18);
                                            out.write("\r\n\t\t\t");
                                        } while (equalTag17.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (equalTag17.doEndTag() == Tag.SKIP_PAGE)
                                        return;
                                    equalTagPool.reuse(equalTag17);
                                    out.write("\r\n\t\t");
                                } while (equalTag16.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            }
                            if (equalTag16.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            equalTagPool.reuse(equalTag16);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (equalTag15.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag15.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag15);
                    out.write(13);
                    out.write(10);
                } while (equalTag14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag14.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag14);
            out.write(13);
            out.write(10);
            // Wrapper for the Test button with id AWSCompatibletest. It is always written, but in
            // edit mode it also gets display:none and becomes visible only after onChangeData runs
            // its edit-only block.
            out.write("\r\n<div id=\"");
            out.print(IConstant$Cloud.AWSCompatible.name());
            out.write("test\" ");
            // The edit-mode test adds only a style attribute inside the open div tag, so it must
            // run before the closing bracket is written.
            NestedEqualTag equalTag19 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag19.setPageContext(_jspx_page_context);
            equalTag19.setParent(null);
            equalTag19.setProperty("mode");
            equalTag19.setValue("edit");
            if (equalTag19.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(" style=\"display:none\"");
                } while (equalTag19.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag19.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag19);
            out.write(">\r\n\t");
            // The button label comes from the request's message resources. Its onclick calls test
            // with the form, false and an empty string.
            ButtonTag buttonTag0 = (ButtonTag) buttonTagPool.get(ButtonTag.class);
            buttonTag0.setPageContext(_jspx_page_context);
            buttonTag0.setParent(null);
            buttonTag0.setProperty("testBtn");
            buttonTag0.setStyleClass("cbs-grey_button");
            buttonTag0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
            buttonTag0.setOnclick("test(this.form, false, '')");
            buttonTag0.doStartTag();
            if (buttonTag0.doEndTag() == Tag.SKIP_PAGE)
                return;
            buttonTagPool.reuse(buttonTag0);
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
            // When cloudSource equals true, add mode may offer a bucket dropdown through
            // _jspx_meth_nested_005fequal_005f22, while edit mode shows the stored bucket name as
            // a disabled text box inside a cbs-dropdown div.
            NestedEqualTag equalTag20 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag20.setPageContext(_jspx_page_context);
            equalTag20.setParent(null);
            equalTag20.setProperty("cloudSource");
            equalTag20.setValue("true");
            if (equalTag20.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    NestedEqualTag equalTag21 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag21.setPageContext(_jspx_page_context);
                    equalTag21.setParent(equalTag20);
                    equalTag21.setProperty("mode");
                    equalTag21.setValue("add");
                    if (equalTag21.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_nested_005fequal_005f22(equalTag21, _jspx_page_context))
                                return;
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (equalTag21.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag21.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag21);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    NestedEqualTag equalTag23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag23.setPageContext(_jspx_page_context);
                    equalTag23.setParent(equalTag20);
                    equalTag23.setProperty("mode");
                    equalTag23.setValue("edit");
                    if (equalTag23.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f14(equalTag23, _jspx_page_context))
                                return;
                            out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
                            if (_jspx_meth_nested_005ftext_005f9(equalTag23, _jspx_page_context))
                                return;
                            out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                        } while (equalTag23.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag23.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag23);
                    out.write(13);
                    out.write(10);
                } while (equalTag20.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag20.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag20);
            out.write(13);
            out.write(10);
            // Edit-mode counterpart of the add-mode immutable chain, with the same cloudSource,
            // type, inPool and sysDest tests. Here the checkbox sits inside the createPool div,
            // which onChangeData hides after the first change.
            NestedEqualTag equalTag24 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            equalTag24.setPageContext(_jspx_page_context);
            equalTag24.setParent(null);
            equalTag24.setProperty("cloudSource");
            equalTag24.setValue("false");
            if (equalTag24.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    NestedEqualTag equalTag25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    equalTag25.setPageContext(_jspx_page_context);
                    equalTag25.setParent(equalTag24);
                    equalTag25.setProperty("mode");
                    equalTag25.setValue("edit");
                    if (equalTag25.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            NestedEqualTag equalTag26 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            equalTag26.setPageContext(_jspx_page_context);
                            equalTag26.setParent(equalTag25);
                            equalTag26.setProperty("type");
                            equalTag26.setValue("single");
                            if (equalTag26.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    NestedEqualTag equalTag27 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    equalTag27.setPageContext(_jspx_page_context);
                                    equalTag27.setParent(equalTag26);
                                    equalTag27.setProperty("inPool");
                                    equalTag27.setValue("false");
                                    if (equalTag27.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\t");
                                            // The div id is the AWSCompatible name() followed by
                                            // createPool, which matches the selector in the
                                            // edit-only onChangeData block.
                                            out.write("\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.AWSCompatible.name());
                                            out.write("createPool\">\r\n\t\t\t\t\t");
                                            NestedEqualTag equalTag28 = (NestedEqualTag) equalTagPool
                                                    .get(NestedEqualTag.class);
                                            equalTag28.setPageContext(_jspx_page_context);
                                            equalTag28.setParent(equalTag27);
                                            equalTag28.setProperty("sysDest");
                                            equalTag28.setValue("true");
                                            if (equalTag28.doStartTag() != Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                                                    // Two opposite tests on awsCompatible.immutable
                                                    // choose the checkbox. When it equals true, a
                                                    // disabled box is written; for any other value,
                                                    // _jspx_meth_nested_005fnotEqual_005f0 takes over.
                                                    // So exactly one immutable checkbox is written
                                                    // whenever this branch runs.
                                                    if (_jspx_meth_nested_005fequal_005f29(equalTag28, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    if (_jspx_meth_nested_005fnotEqual_005f0(equalTag28, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    if (_jspx_meth_bean_005fmessage_005f15(equalTag28, _jspx_page_context))
                                                        return;
                                                    // The same version gate as in the add-mode chain,
                                                    // with its own helper using the same key and
                                                    // argument.
                                                    if (ServerConfig.isVersionSupported("9.6.0.0")) {
                                                        out.write("&nbsp;(");
                                                        if (_jspx_meth_bean_005fmessage_005f16(equalTag28, _jspx_page_context))
                                                            return;
                                                        out.write(41);
                                                    }
                                                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t");
                                                } while (equalTag28.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                            }
                                            if (equalTag28.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            equalTagPool.reuse(equalTag28);
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                                        } while (equalTag27.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    }
                                    if (equalTag27.doEndTag() == Tag.SKIP_PAGE)
                                        return;
                                    equalTagPool.reuse(equalTag27);
                                    out.write("\r\n\t\t");
                                } while (equalTag26.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            }
                            if (equalTag26.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            equalTagPool.reuse(equalTag26);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (equalTag25.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (equalTag25.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(equalTag25);
                    out.write(13);
                    out.write(10);
                } while (equalTag24.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (equalTag24.doEndTag() == Tag.SKIP_PAGE)
                return;
            equalTagPool.reuse(equalTag24);
        } catch (java.lang.Throwable t) {
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException ioe) {
                        // Ignored; the page exception is still handled below.
                    }
                // If getPageContext itself failed, there is no page context to handle the error,
                // so it is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including SKIP_PAGE returns and errors, and hands the page
            // context back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized Host label with the Struts message tag and no parent. It returns true
     * only when doEndTag asks to skip the page, and then the handler is not put back in the pool.
     * The other message helpers differ only in key, parent, pool and arg0.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Port label, written in the same table header row as the Host label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable 40-column host input bound to awsCompatible.host. Its parent is the mode-add test
     * handed in by the caller, and the id awsCompatibleHost is shared with the disabled variant.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.host");
        textTag.setSize("40");
        textTag.setStyleId("awsCompatibleHost");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Disabled host input from disabledTextTagPool. Because disabled controls are left out of a
     * form submission, the host value is not posted back in edit mode.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.host");
        textTag.setSize("40");
        textTag.setDisabled(true);
        textTag.setStyleId("awsCompatibleHost");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Editable 3-column port input, used only under the mode-add test.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.port");
        textTag.setSize("3");
        textTag.setStyleId("awsCompatiblePort");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Disabled port input for edit mode, returned to disabledTextTagPool so it is never reused for
     * the editable variant.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.port");
        textTag.setSize("3");
        textTag.setDisabled(true);
        textTag.setStyleId("awsCompatiblePort");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Access key caption, written outside any mode test.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable 50-column access key input with id awsCompatibleAccessKey, which the validation and
     * reset scripts use.
     */
    private boolean _jspx_meth_nested_005ftext_005f4(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.accessKey");
        textTag.setSize("50");
        textTag.setStyleId("awsCompatibleAccessKey");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Disabled access key input for edit mode, with the same id and size as the editable one.
     */
    private boolean _jspx_meth_nested_005ftext_005f5(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.accessKey");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.setStyleId("awsCompatibleAccessKey");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Caption for the secret key field, written in every mode.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable 50-column secret key password input. The id awsCompatibleSecretKey is the element
     * the validation script requires and the reset script clears.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag passwordTag = (NestedPasswordTag) passwordTagPool.get(NestedPasswordTag.class);
        passwordTag.setPageContext(_jspx_page_context);
        passwordTag.setParent((Tag) parent);
        passwordTag.setProperty("awsCompatible.secretKey");
        passwordTag.setSize("50");
        passwordTag.setStyleId("awsCompatibleSecretKey");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Disabled secret key input for edit mode, taken from and returned to disabledPasswordTagPool.
     */
    private boolean _jspx_meth_nested_005fpassword_005f1(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag passwordTag = (NestedPasswordTag) disabledPasswordTagPool.get(NestedPasswordTag.class);
        passwordTag.setPageContext(_jspx_page_context);
        passwordTag.setParent((Tag) parent);
        passwordTag.setProperty("awsCompatible.secretKey");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.setStyleId("awsCompatibleSecretKey");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledPasswordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Opening bracket placed before the optional marker in the signature region caption.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("GLOBAL.Label.OpenRoundBracket");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Optional marker shown between the brackets.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("GLOBAL.General.Optional");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Closing bracket that completes the optional marker.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("GLOBAL.Label.CloseRoundBracket");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Region input bound to awsCompatible.signatureRegion. Each key release calls onChangeData,
     * and the document-ready paste handler covers pasted text. Its parent is null, since it sits
     * in no conditional tag.
     */
    private boolean _jspx_meth_nested_005ftext_005f6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) keyUpTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent(null);
        textTag.setProperty("awsCompatible.signatureRegion");
        textTag.setSize("50");
        textTag.setOnkeyup("onChangeData()");
        textTag.setStyleId("signatureRegion");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        keyUpTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Bucket caption for the cloudSource=false branch, parented to that branch's equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.AWSBucket");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable 50-column bucket name box for add mode when cloudSource is false.
     */
    private boolean _jspx_meth_nested_005ftext_005f7(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.bucketName");
        textTag.setSize("50");
        textTag.setStyleId("awsCompatibleBucketName");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Disabled bucket name box for edit mode when cloudSource is false.
     */
    private boolean _jspx_meth_nested_005ftext_005f8(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.bucketName");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.setStyleId("awsCompatibleBucketName");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * SSL caption placed inside the checkbox label, so clicking the text toggles the box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.SSL");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Proxy caption for the userDest branch, parented to that equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same key as _jspx_meth_bean_005fmessage_005f9 but parented to the cloudSource=true test, so
     * each proxy block has its own caption.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Enabled add-mode immutable checkbox bound to awsCompatible.immutable with value true. When
     * the property already equals true, it renders checked.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(_jspx_page_context);
        checkboxTag.setParent((Tag) parent);
        checkboxTag.setProperty("awsCompatible.immutable");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("awsCompatibleImmutable");
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(checkboxTag);
        return false;
    }

    /**
     * Immutable caption for the add-mode chain.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Message with arg0 set to v9.7, so it uses messageArgTagPool. It is called only when the
     * version gate in _jspService passes.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageArgTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
        messageTag.setArg0("v9.7");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageArgTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the bucket dropdown block only when awsCompatible.showBucketList equals true.
     * Otherwise nothing is written and validateAwsCompatibleDesInput skips the bucket check, since
     * the element is absent. It returns true as soon as any inner helper or its own doEndTag
     * requests skipping the page.
     */
    private boolean _jspx_meth_nested_005fequal_005f22(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parent);
        equalTag.setProperty("awsCompatible.showBucketList");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t<div id=\"awsCompatibleBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f13(equalTag, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(equalTag, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
            } while (equalTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Caption for the dropdown branch, parented to the showBucketList test.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Dropdown bound to awsCompatible.bucketName, with options taken from
     * awsCompatible.bucketList. It shares the id awsCompatibleBucketName with the text boxes, so
     * the validation script checks it and resetAwsCompatible removes its options.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(_jspx_page_context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("awsCompatible.bucketList");
        selectTag.setProperty("awsCompatible.bucketName");
        selectTag.setStyleId("awsCompatibleBucketName");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * The same caption key as _jspx_meth_bean_005fmessage_005f13, used in the edit-mode
     * cloudSource=true branch.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Disabled bucket name box shown in edit mode when cloudSource is true. setDisabled is called
     * after setStyleId, but the order of setter calls makes no difference to the output.
     */
    private boolean _jspx_meth_nested_005ftext_005f9(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("awsCompatible.bucketName");
        textTag.setSize("50");
        textTag.setStyleId("awsCompatibleBucketName");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Used when awsCompatible.immutable equals true: it writes a disabled immutable checkbox, so
     * the setting is shown but cannot be changed in edit mode.
     */
    private boolean _jspx_meth_nested_005fequal_005f29(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parent);
        equalTag.setProperty("awsCompatible.immutable");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t");
            } while (equalTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Disabled, ticked immutable checkbox. It is ticked because the property equals the value
     * true, which is why its parent test was passed.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(_jspx_page_context);
        checkboxTag.setParent((Tag) parent);
        checkboxTag.setProperty("awsCompatible.immutable");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("awsCompatibleImmutable");
        checkboxTag.setDisabled(true);
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(checkboxTag);
        return false;
    }

    /**
     * Used when awsCompatible.immutable is not true. It always writes the hidden cloudImmutable
     * field, then exactly one checkbox chosen by awsCompatible.cloudImmutable. For example,
     * immutable=false with cloudImmutable=true gives the hidden field plus an enabled box, while
     * immutable=false with cloudImmutable=false gives the hidden field plus a disabled box.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("awsCompatible.immutable");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("\r\n\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fhidden_005f0(notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fnotEqual_005f1(notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fequal_005f30(notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t");
            } while (notEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Hidden input carrying the form bean's cloudImmutable property, so the value is posted back
     * even though the nearby checkbox may be disabled.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(_jspx_page_context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("cloudImmutable");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * When awsCompatible.cloudImmutable is not true, the immutable checkbox is written disabled.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("awsCompatible.cloudImmutable");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t\t");
            } while (notEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled immutable checkbox from disabledCheckboxTagPool. It renders unticked, because its
     * parent chain requires immutable to be other than true.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(_jspx_page_context);
        checkboxTag.setParent((Tag) parent);
        checkboxTag.setProperty("awsCompatible.immutable");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("awsCompatibleImmutable");
        checkboxTag.setDisabled(true);
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(checkboxTag);
        return false;
    }

    /**
     * When awsCompatible.cloudImmutable equals true, the immutable checkbox is written enabled so
     * the user can turn the option on.
     */
    private boolean _jspx_meth_nested_005fequal_005f30(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parent);
        equalTag.setProperty("awsCompatible.cloudImmutable");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t\t");
            } while (equalTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Enabled immutable checkbox from checkboxTagPool, with the same property, value and id as the
     * other variants.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(_jspx_page_context);
        checkboxTag.setParent((Tag) parent);
        checkboxTag.setProperty("awsCompatible.immutable");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("awsCompatibleImmutable");
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(checkboxTag);
        return false;
    }

    /**
     * Immutable caption for the edit-mode chain inside the createPool div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Version note argument for the edit-mode chain, written only when the version gate passes,
     * and taken from messageArgTagPool because arg0 is set.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parent, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag) messageArgTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
        messageTag.setArg0("v9.7");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageArgTagPool.reuse(messageTag);
        return false;
    }
}

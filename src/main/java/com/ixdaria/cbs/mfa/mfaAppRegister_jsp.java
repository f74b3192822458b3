/*
 * Renders the page for registering an authenticator app. It wraps everything in Struts nested root
 * and property tags over the "AppAuthenticationBean" bean and its "mfaAppRegisterBean" property,
 * then writes the head with shared includes and a QR-code script, and a form posting to
 * /MfaAppRegister whose body comes from the edit-tabs include. After that it emits two JavaScript
 * button handlers, named from the "RightBtn" request attribute with suffixes 0 and 1. The first,
 * when the bean's totp property is "true", posts the typed passcode and secret key as JSON to the
 * TOTP verification action and submits only on a verified reply. The second asks for confirmation
 * before skipping setup when the edit type is LOGON. Tag handlers come from per-tag pools created
 * in _jspInit and released in _jspDestroy, and any tag whose doEndTag returns SKIP_PAGE ends the
 * service method at once.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A JSP page class: the container calls _jspInit once, then _jspService per request, then
 * _jspDestroy, and the tag pools depend on that order.
 */
@SuppressWarnings(value={"unchecked", "deprecation"})
public final class mfaAppRegister_jsp
extends HttpJspBase
implements JspSourceDependent,
JspSourceDirectives,
JspSourceImports {
    // Shared JSP factory that hands out a page context at the start of each request and takes it
    // back in the finally block.
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    // Package import names reported through getPackageImports; filled once in the static block and
    // only read afterwards.
    private static final Set<String> _jspx_imports_packages = new LinkedHashSet<String>(4);
    // Class import names reported through getClassImports; assigned and filled in the static block
    // before any instance exists.
    private static final Set<String> _jspx_imports_classes;
    // One pool per distinct tag and attribute-set combination, so a handler is only reused with
    // the same attributes it was configured with; the two message labels share the atl_message_key
    // pool.
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    private TagHandlerPool _jspx_tagPool_html_html;
    private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
    private TagHandlerPool _jspx_tagPool_bean_define_toScope_property_name_id;
    private TagHandlerPool _jspx_tagPool_html_form_action;
    private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
    private TagHandlerPool _jspx_tagPool_atl_message_key;
    // Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
    // factory to other request threads.
    private volatile ExpressionFactory _el_expressionfactory;
    // Volatile for the same double-checked locking reason, used by _jsp_getInstanceManager.
    private volatile InstanceManager _jsp_instancemanager;

    static {
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<String>(11);
        _jspx_imports_classes.add("com.ixdaria.cbs.mfa.AppAuthenticationBean");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("java.util.Locale");
        _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
        _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.cbs.mfa.VerifyTotpPasscode");
    }

    @Override
    public final Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    @Override
    public final Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    @Override
    public final Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    // Reports false to the JSP runtime, the setting that tells it not to raise an error when an EL
    // identifier cannot be resolved.
    public boolean getErrorOnELNotFound() {
        return false;
    }

    // Fetches the EL expression factory from the application context on first use only; the second
    // null check inside the lock stops two threads that both saw null from each fetching it.
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    // Lazily obtains the instance manager for this servlet config, using the same check, lock,
    // recheck pattern as the expression factory.
    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    // Creates every tag pool before the first request; _jspService calls get on these fields, so
    // they must exist by then.
    @Override
    public void _jspInit() {
        this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_define_toScope_property_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_equal_value_property_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    // Releases each pool's handlers when the page is taken out of service; the pools must not be
    // used after this.
    @Override
    public void _jspDestroy() {
        this._jspx_tagPool_nested_root_name.release();
        this._jspx_tagPool_nested_property_property.release();
        this._jspx_tagPool_html_html.release();
        this._jspx_tagPool_bean_define_toScope_name_id.release();
        this._jspx_tagPool_bean_define_toScope_property_name_id.release();
        this._jspx_tagPool_html_form_action.release();
        this._jspx_tagPool_bean_define_type_name_id.release();
        this._jspx_tagPool_nested_equal_value_property_name.release();
        this._jspx_tagPool_atl_message_key.release();
    }

    // Writes the whole page. Each tag follows setPageContext, setParent, attributes, doStartTag,
    // body loop, doEndTag, and then reuse, and a handler goes back to its pool only when the page
    // continues.
    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Method checks are skipped for error dispatches, so this page can still render as an
        // error page whatever the failing request's method was.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body; no page context is
            // created.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // The content type is set before the page context creates its writer, so the UTF-8
            // charset applies to all output.
            response.setContentType("text/html; charset=utf-8");
            JspWriter out;
            // Arguments request a session, an 8192-byte buffer and auto-flush, so output reaches
            // the client whenever the buffer fills.
            _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            // _jspx_out keeps the original writer, because out may later be replaced by a buffered
            // body writer, and the catch block must flush or clear the real response buffer.
            _jspx_out = out = _jspx_page_context.getOut();
            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            // The nested root tag makes "AppAuthenticationBean" the base bean that nested tags
            // inside it resolve their properties against.
            NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("AppAuthenticationBean");
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            // doStartTag 0 (SKIP_BODY) skips the body, 1 (EVAL_BODY_INCLUDE) writes it straight
            // through, and anything else (EVAL_BODY_BUFFERED) pushes a body-content writer that is
            // popped again after the loop.
            if (_jspx_eval_nested_root_0 != 0) {
                if (_jspx_eval_nested_root_0 != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
                }
                // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); a tag that
                // returns SKIP_BODY gets a single pass.
                do {
                    out.write(13);
                    out.write(10);
                    NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                    // Narrows the nesting path to the root bean's mfaAppRegisterBean property for
                    // everything inside this tag.
                    _jspx_th_nested_property_0.setProperty("mfaAppRegisterBean");
                    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    if (_jspx_eval_nested_property_0 != 0) {
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                        }
                        do {
                            out.write(13);
                            out.write(10);
                            HtmlTag _jspx_th_html_html_0 = (HtmlTag) this._jspx_tagPool_html_html.get(HtmlTag.class);
                            _jspx_th_html_html_0.setPageContext(_jspx_page_context);
                            _jspx_th_html_html_0.setParent(_jspx_th_nested_property_0);
                            // The html tag has no buffered-body branch, so its body goes to the
                            // current writer whenever doStartTag returns nonzero.
                            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
                            if (_jspx_eval_html_html_0 != 0) {
                                do {
                                    out.write("\r\n<head>\r\n\t");
                                    // Each include runs the target resource within this request
                                    // without flushing first, and its output lands in the current
                                    // writer at this point in the head.
                                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write("\r\n\t<script type=\"text/javascript\" src=\"");
                                    // The context path is HTML-escaped inside the src attribute;
                                    // with context path "/app" the script URL becomes
                                    // "/app/include/qrious.min.js".
                                    out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                                    out.write("/include/qrious.min.js\"></script>\r\n</head>\r\n<body>\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                                    out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
                                    // Copies the AppAuthenticationBean object into request scope
                                    // under the name EditTabsBeanRoot, making it visible to
                                    // resources included later in this request.
                                    DefineTag _jspx_th_bean_define_0 = (DefineTag) this._jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
                                    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                                    _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
                                    _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
                                    _jspx_th_bean_define_0.setName("AppAuthenticationBean");
                                    _jspx_th_bean_define_0.setToScope("request");
                                    _jspx_th_bean_define_0.doStartTag();
                                    // doEndTag 5 (SKIP_PAGE) stops rendering; the return skips the
                                    // pool reuse, but the finally block still releases the page
                                    // context.
                                    if (_jspx_th_bean_define_0.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
                                    _jspx_page_context.findAttribute("EditTabsBeanRoot");
                                    out.write("\r\n\t\t");
                                    // Exposes the bean's mfaAppRegisterBean property in request
                                    // scope as MfaAppRegisterBean; the totp check in the script
                                    // block below reads it by that name.
                                    DefineTag _jspx_th_bean_define_1 = (DefineTag) this._jspx_tagPool_bean_define_toScope_property_name_id.get(DefineTag.class);
                                    _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                                    _jspx_th_bean_define_1.setParent(_jspx_th_html_html_0);
                                    _jspx_th_bean_define_1.setId("MfaAppRegisterBean");
                                    _jspx_th_bean_define_1.setName("AppAuthenticationBean");
                                    _jspx_th_bean_define_1.setProperty("mfaAppRegisterBean");
                                    _jspx_th_bean_define_1.setToScope("request");
                                    _jspx_th_bean_define_1.doStartTag();
                                    if (_jspx_th_bean_define_1.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_bean_define_toScope_property_name_id.reuse(_jspx_th_bean_define_1);
                                    _jspx_page_context.findAttribute("MfaAppRegisterBean");
                                    out.write("\r\n\t\t");
                                    // Renders the form through writeEditForm, which returns true
                                    // only when the form tag asked to skip the rest of the page.
                                    if (this.writeEditForm(_jspx_th_html_html_0, _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("\r\n\t</div>\r\n</body>\r\n");
                                    // Defines the bean again with an explicit type and no toScope,
                                    // so the lookup on the next lines can cast the found
                                    // attribute.
                                    DefineTag _jspx_th_bean_define_2 = (DefineTag) this._jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
                                    _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                                    _jspx_th_bean_define_2.setParent(_jspx_th_html_html_0);
                                    _jspx_th_bean_define_2.setId("AppAuthenticationBean");
                                    _jspx_th_bean_define_2.setName("AppAuthenticationBean");
                                    _jspx_th_bean_define_2.setType("com.ixdaria.cbs.mfa.AppAuthenticationBean");
                                    _jspx_th_bean_define_2.doStartTag();
                                    if (_jspx_th_bean_define_2.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_2);
                                    // The local appAuthenticationBean supplies the secret key in
                                    // the TOTP script and the edit type that picks between the two
                                    // skip behaviours.
                                    AppAuthenticationBean appAuthenticationBean = (AppAuthenticationBean) _jspx_page_context.findAttribute("AppAuthenticationBean");
                                    out.write(13);
                                    out.write(10);
                                    out.write(13);
                                    out.write(10);
                                    out.write(13);
                                    out.write(10);
                                    out.write(13);
                                    out.write(10);
                                    out.write(13);
                                    out.write(10);
                                    // Both jquery-confirm assets use the HTML-escaped context
                                    // path, like the QR script in the head.
                                    out.write("\r\n<script type=\"text/javascript\" src=\"");
                                    out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                                    out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                                    out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                                    out.write("/atl/jquery-confirm.css\"/>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    out.write(13);
                                    out.write(10);
                                    // The handler name is the RightBtn request attribute followed
                                    // by "0": an attribute "next" gives "function next0(input)",
                                    // and a missing attribute prints as "null0".
                                    out.write("\r\n<script type=\"text/javascript\">\r\nfunction ");
                                    out.print(request.getAttribute("RightBtn"));
                                    out.write("0(input) {\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // Emits the TOTP verification script only when
                                    // MfaAppRegisterBean's totp property equals "true"; otherwise
                                    // handler 0 consists only of the plain submit written after
                                    // this tag.
                                    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
                                    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_equal_0.setParent(_jspx_th_html_html_0);
                                    _jspx_th_nested_equal_0.setProperty("totp");
                                    _jspx_th_nested_equal_0.setName("MfaAppRegisterBean");
                                    _jspx_th_nested_equal_0.setValue("true");
                                    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                                    if (_jspx_eval_nested_equal_0 != 0) {
                                        do {
                                            // The emitted script reads the device-name and
                                            // passcode inputs and returns early, without
                                            // submitting, when either element or the embedded
                                            // secret key is missing or empty.
                                            out.write("\r\n\t\tvar deviceNameElement = document.getElementById('deviceName');\r\n\t\tvar passcodeElement = document.getElementById('passcode');\r\n\t\tvar secretKey = \"");
                                            out.print(appAuthenticationBean.getMobileAuthenticationDevice().getSecretKey());
                                            out.write("\";\r\n\t\tif (!passcodeElement || !secretKey || !deviceNameElement) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar data = {\r\n\t\t\t");
                                            out.print("Random");
                                            out.write(" : '");
                                            // A fresh random string from ApiStructsAction is
                                            // written into each rendered page and sent with the
                                            // key and passcode in the JSON payload.
                                            out.print(ApiStructsAction.getRandomUiStr());
                                            out.write("',\r\n\t\t\t");
                                            out.print("Key");
                                            out.write(" : secretKey,\r\n\t\t\t");
                                            out.print("Passcode");
                                            // The success handler submits only when the reply's
                                            // Status is the string "OK" and Verified is strictly
                                            // equal to the number 1; any other reply shows an
                                            // alert and clears every passcodeBox input.
                                            out.write(" : passcodeElement.value\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
                                            out.print("Status");
                                            out.write("'] === '");
                                            out.print("OK");
                                            out.write("'\r\n\t\t\t\t\t&& result['");
                                            out.print("Verified");
                                            out.write("'] === ");
                                            out.print(1);
                                            // Writes the clicked button's name into the
                                            // callTrigger field before submitting, so the posted
                                            // form carries which button started it.
                                            out.write(") {\r\n\t\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\t\t\tinput.form.submit();\r\n\t\t\t} else {\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\t");
                                            out.write("\r\n\t\t\t\talert('");
                                            // The alert text is the invalid-input message with the
                                            // localized one-time-password label as its single
                                            // argument.
                                            out.print(MessageHelper.getFormattedMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", WebResources.getRequestLocale(request), new Object[]{MessageHelper.getMessage("MOBILE_AUTH_ONE_TIME_PASSWORD", WebResources.getRequestLocale(request), false, false, null)}));
                                            out.write("');\r\n\t\t\t\tvar passcodeBox = document.getElementsByClassName(\"passcodeBox\");\r\n\t\t\t\tfor (var i = 0; i < passcodeBox.length; i++) {\r\n\t\t\t\t\tpasscodeBox[i].value = \"\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\t");
                                            out.write("\r\n\t\t\t");
                                            out.write("\r\n\t\t\t");
                                            out.write("\r\n\t\t\talert('[' + textStatus + '] ' + '");
                                            // escapeEcmaScript keeps quotes or line breaks in the
                                            // resource message from ending the single-quoted
                                            // JavaScript string; the alert prefixes the jQuery
                                            // text status in brackets and appends the thrown error
                                            // when there is one.
                                            out.print(StringEscapeUtils.escapeEcmaScript(com.ixdaria.cbs.Resource.getMessage(request, "jsp.cbs.mfa.UnableToVerifyTotp")));
                                            out.write("' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t\tvar passcodeBox = document.getElementsByClassName(\"passcodeBox\");\r\n\t\t\tfor (var i = 0; i < passcodeBox.length; i++) {\r\n\t\t\t\tpasscodeBox[i].value = \"\";\r\n\t\t\t}\r\n\t\t};\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            // Sends the payload as a JSON POST to the TOTP
                                            // verification action; network or HTTP failures go to
                                            // errorHandler through .fail.
                                            out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"");
                                            out.write("/cbs/mfa/VerifyTotpPasscode.do\",\r\n\t\t\tdata : JSON.stringify(data),\r\n\t\t\tsuccess: responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
                                            // The emitted return stops handler 0 here, so on the
                                            // TOTP path the form is submitted only from the
                                            // verified-reply branch and never by the unconditional
                                            // submit below.
                                            out.write("\r\n\t\treturn;\r\n\t");
                                        } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
                                    }
                                    // The equal tag's doEndTag can still end the page with
                                    // SKIP_PAGE even if its body was skipped.
                                    if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_0);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // Closes handler 0 with a plain submit and opens handler 1,
                                    // named from the same RightBtn attribute with suffix "1".
                                    out.write("\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction ");
                                    out.print(request.getAttribute("RightBtn"));
                                    out.write("1(input) {\r\n\t");
                                    // Only the LOGON edit type gets the skip-setup confirmation
                                    // dialog; every other edit type emits a direct submit from the
                                    // else branch.
                                    if (AppAuthenticationBean$EditType.LOGON == appAuthenticationBean.getEditType()) {
                                        out.write("\r\n\t\t");
                                        // The request locale is resolved once here and reused for
                                        // the four messages in the dialog.
                                        Locale locale = WebResources.getRequestLocale(request);
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\tvar sConfirmMessage = \"");
                                        // The confirmation text joins two formatted messages with
                                        // a <br>: the skip warning, which takes the multi-factor
                                        // title, and the alternate route, which takes the
                                        // user-profile label and the same title.
                                        out.print(MessageHelper.getFormattedMessage("MOBILE_FEATURE_SKIP_SETUP_CONFIRM", locale, new Object[]{MessageHelper.getMessage("TITLE_MULTI_FACTOR_AUTH", locale, false, false, null)}));
                                        out.write("\"\r\n\t\t\t+ \"<br>\" +\"");
                                        out.print(MessageHelper.getFormattedMessage("MOBILE_FEATURE_SKIP_SETUP_ALTERNATE", locale, new Object[]{MessageHelper.getMessage("MOBILE_FEATURE_USER_PROFILE", locale, false, false, null), MessageHelper.getMessage("TITLE_MULTI_FACTOR_AUTH", locale, false, false, null)}));
                                        out.write("\";\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\tvar sDoNotShow = \"");
                                        out.print(MessageHelper.getMessage("MOBILE_FEATURE_REMINDER_DO_NOT_SHOW_AGAIN", locale));
                                        // The dialog is modal, cannot be dragged and has no close
                                        // icon, so only its two buttons dismiss it. Confirm copies
                                        // the checkbox state into #notShowReminder as "true" or
                                        // "false", then sets callTrigger and submits.
                                        out.write("\"\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tmodal: true,\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<img style=\"vertical-align: top;\" src=\"/cbs/images/ico_ques_48.png\"/>';\r\n\t\t\t},\r\n\t\t\tcontent: '' + '<div>' + sConfirmMessage + '</div>' + '<br>'\r\n\t\t\t\t+ '<div style=\"text-align: left\"><label class=\"cbs-checkbox\"><input style=\"vertical-align: middle\" type=\"checkbox\" id=\"notShowReminderChk\"><div class=\"cbs-checkbox-control\"></div>'\r\n\t\t\t\t+ sDoNotShow + '</label></div>' + '</form>',\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\ttext: '");
                                        // The OK label is written by a message tag directly inside
                                        // the single-quoted text value; a true return means the
                                        // tag asked to skip the rest of the page.
                                        if (this.writeOkMessage(_jspx_th_html_html_0, _jspx_page_context)) {
                                            return;
                                        }
                                        out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t$(\"#notShowReminder\").val($('#notShowReminderChk').is(':checked'));\r\n\t\t\t\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\t\t\t\t\tinput.form.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\ttext: '");
                                        // The Cancel label is written the same way, and its action
                                        // is an empty function, so cancelling only closes the
                                        // dialog.
                                        if (this.writeCancelMessage(_jspx_th_html_html_0, _jspx_page_context)) {
                                            return;
                                        }
                                        out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                    } else {
                                        // For non-LOGON edit types handler 1 submits immediately
                                        // with the clicked button's name in callTrigger.
                                        out.write("\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t");
                                    }
                                    out.write("\r\n}\r\n</script>\r\n");
                                } while (_jspx_th_html_html_0.doAfterBody() == 2);
                            }
                            // Ends the page if the html tag returns SKIP_PAGE; otherwise its
                            // handler goes back to its pool.
                            if (_jspx_th_html_html_0.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_nested_property_0.doAfterBody() == 2);
                        // The body writer is popped only if doStartTag pushed one, that is when it
                        // returned something other than 0 or 1.
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    if (_jspx_th_nested_property_0.doEndTag() == 5) {
                        return;
                    }
                    this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_root_0.doAfterBody() == 2);
                // Restores the outer writer for the root tag under the same condition, so out is
                // the page's own writer again before the final line breaks.
                if (_jspx_eval_nested_root_0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_root_0.doEndTag() == 5) {
                return;
            }
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            out.write(13);
            out.write(10);
        } catch (Throwable t) {
            // SkipPageException means a tag or include deliberately ended the page, so it falls
            // through to the plain return with no error handling.
            if (!(t instanceof SkipPageException)) {
                JspWriter out = _jspx_out;
                // If headers are already sent, the buffered part is flushed; if not, the partial
                // page is cleared so the error page starts from an empty buffer.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException e) {
                        // ignored; the original failure is reported below
                    }
                }
                // handlePageException hands the failure to the container's error handling for this
                // page; without a page context the throwable is wrapped in a ServletException
                // instead.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
            return;
        }
        finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so the page context is
            // always given back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Writes the Struts form and returns true when its doEndTag returns SKIP_PAGE, which
    // _jspService treats as a signal to stop. The html tag is passed in as parent so the form sits
    // inside it in the tag tree.
    private boolean writeEditForm(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        FormTag _jspx_th_html_form_0 = (FormTag) this._jspx_tagPool_html_form_action.get(FormTag.class);
        _jspx_th_html_form_0.setPageContext(_jspx_page_context);
        _jspx_th_html_form_0.setParent((Tag)_jspx_th_html_html_0);
        // The action is the Struts path /MfaAppRegister, which the form tag turns into the form's
        // target URL.
        _jspx_th_html_form_0.setAction("/MfaAppRegister");
        int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
        if (_jspx_eval_html_form_0 != 0) {
            do {
                out.write("\r\n\t\t\t");
                // The form body is entirely the edit-tabs include, run inside the form tag so its
                // fields become part of this form.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (_jspx_th_html_form_0.doAfterBody() == 2);
        }
        if (_jspx_th_html_form_0.doEndTag() == 5) {
            return true;
        }
        // The handler is returned to the pool only on the normal path, matching how _jspService
        // treats its own tags.
        this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
        return false;
    }

    // Writes the localized label for key GLOBAL.Label.Ok in place and returns true only when the
    // message tag's doEndTag returns SKIP_PAGE.
    private boolean writeOkMessage(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_atl_message_0 = (MessageTag) this._jspx_tagPool_atl_message_key.get(MessageTag.class);
        _jspx_th_atl_message_0.setPageContext(_jspx_page_context);
        _jspx_th_atl_message_0.setParent((Tag)_jspx_th_html_html_0);
        _jspx_th_atl_message_0.setKey("GLOBAL.Label.Ok");
        _jspx_th_atl_message_0.doStartTag();
        if (_jspx_th_atl_message_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
        return false;
    }

    // Writes the localized label for key GLOBAL.Label.Cancel, sharing the message-key pool with
    // writeOkMessage; the handler is reused only when the page continues.
    private boolean writeCancelMessage(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_atl_message_1 = (MessageTag) this._jspx_tagPool_atl_message_key.get(MessageTag.class);
        _jspx_th_atl_message_1.setPageContext(_jspx_page_context);
        _jspx_th_atl_message_1.setParent((Tag)_jspx_th_html_html_0);
        _jspx_th_atl_message_1.setKey("GLOBAL.Label.Cancel");
        _jspx_th_atl_message_1.doStartTag();
        if (_jspx_th_atl_message_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
        return false;
    }
}

/*
 * Renders an HTML fragment for editing one property key and its per-language values, driven by the
 * request attribute EditPropertiesBean. The service method first filters HTTP methods, then copies
 * that bean into the request attribute EditTabsBeanRoot and opens a Struts nested root tag over
 * it. Inside the root it writes client-side validation script, whose content depends on the bean's
 * mode, booleanOnly and enOnly values and on its propertiesBeanList. It then writes a heading, a
 * key field, an optional copy button and one checkbox or text input per list entry, and finally
 * includes editPropertiesCommon.jsp. Tag handlers come from pools created in _jspInit and released
 * in _jspDestroy, and small private helpers each render one tag.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the properties editing page; the container calls _jspInit once, then _jspService for
 * each request, then _jspDestroy, and the pool fields depend on that order.
 */
public final class editPropertiesTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
                                                                        JspSourceImports {
    /**
     * Shared factory that hands out and takes back the per-request PageContext and supplies the
     * application context behind the expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    /**
     * Package names reported by getPackageImports; filled once in the static block and never
     * changed afterwards.
     */
    private static final java.util.Set<String> packageImports;

    /**
     * Class names reported by getClassImports; filled once in the static block alongside
     * packageImports.
     */
    private static final java.util.Set<String> classImports;

    /**
     * Each pool below keeps reusable handlers for one tag use on the page; a handler is returned
     * with reuse only after its doEndTag did not ask to skip the page.
     */
    private TagHandlerPool defineTagPool;

    private TagHandlerPool nestedRootTagPool;

    private TagHandlerPool nestedEqualTagPool;

    private TagHandlerPool nestedIterateTagPool;

    private TagHandlerPool nestedWriteTagPool;

    private TagHandlerPool messageTagPool;

    /**
     * Handlers for the disabled key field that nestedTextKeyDisabled renders in edit mode.
     */
    private TagHandlerPool nestedTextTagPool;

    private TagHandlerPool nestedNotEqualTagPool;

    /**
     * Handlers for the editable key field that nestedTextKey renders; it is a separate pool from
     * nestedTextTagPool although both hold NestedTextTag.
     */
    private TagHandlerPool keyTextTagPool;

    private TagHandlerPool buttonTagPool;

    private TagHandlerPool checkboxTagPool;

    /**
     * Handlers for the per-entry value inputs bound to the properties property, used in both the
     * enOnly branch and the general branch.
     */
    private TagHandlerPool propertyTextTagPool;

    /**
     * Volatile so that the double-checked initialisation in _jsp_getExpressionFactory publishes a
     * fully built reference to other threads.
     */
    private volatile ExpressionFactory expressionFactory2;

    /**
     * Volatile for the same double-checked initialisation in _jsp_getInstanceManager.
     */
    private volatile InstanceManager instanceManager2;

    static {
        // LinkedHashSet keeps the entries in insertion order; the initial capacities of 8 and 7
        // exceed the six package and five class entries added here.
        packageImports = new LinkedHashSet<>(8);
        packageImports.add("java.util");
        packageImports.add("java.net");
        packageImports.add("jakarta.servlet");
        packageImports.add("java.io");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<>(7);
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
        classImports.add("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties");
        classImports.add("java.text.DecimalFormat");
        classImports.add("com.ixdaria.cbs.Resource");
    }

    public Map<String, Long> getDependants() {
        return dependants;
    }

    public java.util.Set<String> getPackageImports() {
        return packageImports;
    }

    public java.util.Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Reports false, so the container does not treat an unresolved EL identifier on this page as
     * an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Builds the expression factory lazily: the unsynchronised null check avoids locking once it
     * is set, and the second check inside the lock stops two threads from both assigning it. It
     * reads the servlet config, so it is only usable after the servlet is initialised.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this.expressionFactory2 == null) {
            synchronized (this) {
                if (this.expressionFactory2 == null) {
                    this.expressionFactory2 = jspFactory.getJspApplicationContext(
                        this.getServletConfig().getServletContext()
                    ).getExpressionFactory();
                }
            }
        }
        return this.expressionFactory2;
    }

    /**
     * Same lazy, double-checked pattern as the expression factory, returning the instance manager
     * obtained from the servlet config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this.instanceManager2 == null) {
            synchronized (this) {
                if (this.instanceManager2 == null) {
                    this.instanceManager2 = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this.instanceManager2;
    }

    /**
     * Creates every tag pool from the servlet config; _jspService dereferences these fields
     * without checks, so this must have run before the first request.
     */
    public void _jspInit() {
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedIterateTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.keyTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.buttonTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases all twelve pools; after this the handlers they held must not be used, so no request
     * may be in service when it runs.
     */
    public void _jspDestroy() {
        this.defineTagPool.release();
        this.nestedRootTagPool.release();
        this.nestedEqualTagPool.release();
        this.nestedIterateTagPool.release();
        this.nestedWriteTagPool.release();
        this.messageTagPool.release();
        this.nestedTextTagPool.release();
        this.nestedNotEqualTagPool.release();
        this.keyTextTagPool.release();
        this.buttonTagPool.release();
        this.checkboxTagPool.release();
        this.propertyTextTagPool.release();
    }

    /**
     * Handles one request: checks the method, writes the fragment into the page writer, includes
     * the common page, and routes any failure to the page-exception handling before releasing the
     * page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The method check is skipped for error dispatches, so this page can still render as part
        // of error handling whatever the original request method was.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String _jspx_method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty response; nothing else on the page
            // runs.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, is refused with status 405 and the same
            // Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // The content type is set before the page context is created, so the writer obtained
            // from it encodes output as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is wanted, an 8192-character buffer, and
            // autoflush on, so a full buffer is flushed instead of raising an overflow.
            PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n");
            // Struts define copies the bean stored as EditPropertiesBean into the request
            // attribute EditTabsBeanRoot, declared with the EditPropertiesBean type.
            DefineTag _jspx_th_bean_define_0 = (DefineTag) this.defineTagPool.get(DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
            _jspx_th_bean_define_0.setName("EditPropertiesBean");
            _jspx_th_bean_define_0.setToScope("request");
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean");
            _jspx_th_bean_define_0.doStartTag();
            // On SKIP_PAGE the method returns at once and the handler is not handed back to its
            // pool; the same rule holds for every tag below.
            if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            this.defineTagPool.reuse(_jspx_th_bean_define_0);
            java.lang.Object editTabsBeanRootBean = null;
            // findAttribute searches page, request, session and application scopes in that order;
            // every later isBooleanOnly, isEnOnly and getDisplayGroup call relies on this being a
            // non-null EditPropertiesBean.
            editTabsBeanRootBean = (EditPropertiesBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
            out.write("\r\n");
            // The nested root makes EditPropertiesBean the base object, so nested tags inside it
            // resolve plain property names such as mode, key and propertiesBeanList against that
            // bean.
            NestedRootTag _jspx_th_nested_root_1 = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
            _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_1.setParent(null);
            _jspx_th_nested_root_1.setName("EditPropertiesBean");
            int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
            // SKIP_BODY omits the whole fragment; any result other than EVAL_BODY_INCLUDE
            // redirects out into a body buffer that popBody restores after the loop.
            if (_jspx_eval_nested_root_1 != Tag.SKIP_BODY) {
                if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_1);
                }
                // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN;
                // otherwise it is written once.
                do {
                    out.write("\r\n<script type=\"text/javascript\">\r\n");
                    // The browser-side getValidationResult keeps the numerically largest of the
                    // three check results, so if the checks return PASSED, ERROR and PASSED, the
                    // combined result is ERROR.
                    out.write("\r\nfunction getValidationResult() {\r\n\tvar result = validatePropKey();\r\n\tvar tmpRes = validateBooleanOnly();\r\n\tresult = tmpRes > result ? tmpRes : result;\r\n\ttmpRes = validateInstallLocation();\r\n\tresult = tmpRes > result ? tmpRes : result;\r\n\treturn result;\r\n}\r\n");
                    out.write("\r\n\r\nfunction validatePropKey() {\r\n\t");
                    // Only when the nested mode property equals add does validatePropKey contain
                    // the empty-key check; in every other mode it reduces to return PASSED.
                    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_1);
                    _jspx_th_nested_equal_1.setProperty("mode");
                    _jspx_th_nested_equal_1.setValue("add");
                    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                    if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\tif (!validateField(\"key\", EMPTY_KEY)) {\r\n\t\t");
                            out.write("\r\n\t\treturn ERROR;\r\n\t}\r\n\t");
                            int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();

                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
                    out.write("\r\n");
                    out.write('\t');
                    out.write("\r\n\treturn PASSED;\r\n}\r\n\r\nfunction validateBooleanOnly() {\r\n\t");

                    // When booleanOnly is false the emitted validateBooleanOnly always passes;
                    // when true it requires at least one ticked checkbox.
                    if (!((EditPropertiesBean) editTabsBeanRootBean).isBooleanOnly()) {
                        out.write("\r\n\t\t");
                        out.write("\r\n\t\treturn PASSED;\r\n\t");
                    } else {
                        // The script starts with isChecked false and one if statement per list
                        // entry sets it when that entry's checkbox is ticked.
                        out.write("\r\n\t\tvar isChecked = false;\r\n\t\t");
                        // Iterates propertiesBeanList on the root bean, exposing each element as
                        // the page attribute propertiesBean.
                        NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
                        _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
                        _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_1);
                        _jspx_th_nested_iterate_0.setId("propertiesBean");
                        _jspx_th_nested_iterate_0.setProperty("propertiesBeanList");
                        _jspx_th_nested_iterate_0.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
                        int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
                        if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
                            java.lang.Object propertiesBeanBean = null;
                            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
                            }
                            // The current element is read before the first pass and again after
                            // each doAfterBody, so every pass uses the element the iterate tag has
                            // just exposed.
                            propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");
                            do {
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                java.lang.String checkboxLangName = null;
                                // The entry name becomes the element id in the selector; it
                                // matches the styleId given to each checkbox in the rendering loop
                                // further down.
                                checkboxLangName = ((EditPropertiesBean.PropertiesBean) propertiesBeanBean)
                                    .getName();
                                out.write("\r\n\t\t\tif ($('#");
                                out.print(checkboxLangName);
                                out.write("').prop('checked')) {\r\n\t\t\t\tisChecked = true;\r\n\t\t\t}\r\n\t\t");
                                int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                                propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");

                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE)
                                out = _jspx_page_context.popBody();
                        }
                        if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_0);
                        // With three entries and none ticked, isChecked stays false, so the script
                        // sets sMsg to the localized message and returns ERROR.
                        out.write("\r\n\t\tif (!isChecked) {\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        out.write("\r\n\t\t\tsMsg = \"");
                        out.print(WebResources.getRequestMessage(request, "jsp.js_variable.SelectAtLeaseLanguage", true));
                        out.write("\";\r\n\t\t\treturn ERROR;\r\n\t\t}\r\n\t\t");
                        out.write("\r\n\t\treturn PASSED;\r\n\t");
                    }
                    // The browser compares the bean's key, written by nestedWriteKey, with the
                    // install-location key printed after it, so the install-location check only
                    // applies when they are equal.
                    out.write("\r\n}\r\n\r\nfunction validateInstallLocation() {\r\n\tvar installLocation = null;\r\n\tif (\"");
                    // Each helper returns true when its tag asked to skip the page, and the
                    // service method then stops at once.
                    if (nestedWriteKey(_jspx_th_nested_root_1, _jspx_page_context)) {
                        return;
                    }
                    out.write("\" == \"");
                    out.print(CustomProperties$InstallerConf.CBS_DEPLOY_WIN_INSTALL_LOCATION.getKey());
                    out.write("\") {\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tsGuideline = \"");
                    out.print(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyInstallLocation", true));
                    out.write("\"\r\n\r\n\t\t");
                    // A second pass over propertiesBeanList; only entries whose name is en get the
                    // install-location check.
                    NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
                    _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_root_1);
                    _jspx_th_nested_iterate_1.setId("propertiesBean");
                    _jspx_th_nested_iterate_1.setProperty("propertiesBeanList");
                    _jspx_th_nested_iterate_1.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
                    int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
                    if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
                        java.lang.Object propertiesBeanBean = null;
                        if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
                        }
                        propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");
                        do {
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            // The equal tag is nested under the iterate tag, so its name property
                            // is read from the current list entry, not from the root bean.
                            NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                            _jspx_th_nested_equal_2.setParent(_jspx_th_nested_iterate_1);
                            _jspx_th_nested_equal_2.setProperty("name");
                            _jspx_th_nested_equal_2.setValue("en");
                            int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                            if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t\tinstallLocation = $('#");
                                    out.print(((EditPropertiesBean.PropertiesBean) propertiesBeanBean).getName());
                                    // A disabled input is never flagged; an enabled one with an
                                    // empty value sets sMsg and returns ERROR, and otherwise the
                                    // script returns PASSED from inside the en branch.
                                    out.write("');\r\n\t\t\t\tif (!installLocation.prop('disabled') && installLocation.val().length == 0) {\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\tsMsg = \"");
                                    out.print(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyInstallLocation", true));
                                    out.write("\";\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\treturn ERROR;\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\treturn PASSED;\r\n\t\t\t\t}\r\n\t\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();

                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
                            out.write("\r\n\t\t");
                            // The iterate tag decides here whether another element follows; the
                            // current element is refreshed before the next pass.
                            int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                            propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");

                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE)
                            out = _jspx_page_context.popBody();
                    }
                    if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_1);
                    // If no entry is named en, or the key differs from the install-location key,
                    // the emitted function falls through to return PASSED.
                    out.write("\r\n\t}\r\n\t");
                    out.write("\r\n\treturn PASSED;\r\n}\r\n\r\n");
                    out.write("\r\n");

                    // copyFromEnglish is emitted under the same condition as the copy button
                    // further down, so the button's handler exists exactly when the button does.
                    if (!((EditPropertiesBean) editTabsBeanRootBean).isBooleanOnly()
                            && !((EditPropertiesBean) editTabsBeanRootBean).isEnOnly()) {
                        // The script reads the value of the input whose id is en and writes it
                        // into every text input of the EditPropertiesBean form whose name starts
                        // with propertiesBeanList.
                        out.write("\r\nfunction copyFromEnglish() {\r\n\tvar engVal = $('form[name=\"EditPropertiesBean\"] input[id=\"");
                        out.print("en");
                        out.write("\"]').val();\r\n\t");
                        out.write("\r\n");
                        out.write('\t');
                        out.write("\r\n\t$('form[name=\"EditPropertiesBean\"] input[type=\"text\"]').each(function() {\r\n\t\tif (this.name.match(\"^propertiesBeanList\")) {\r\n\t\t\t$(this).val(engVal);\r\n\t\t}\r\n\t});\r\n}\r\n");
                    }
                    out.write("\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t<h2>");
                    // The group title from the bean is printed twice, as the h2 heading and again
                    // as the h3 heading, with the group description between them.
                    out.print(((EditPropertiesBean) editTabsBeanRootBean).getDisplayGroup(request));
                    out.write("</h2>\r\n\t\t\t<h5>");
                    out.print(((EditPropertiesBean) editTabsBeanRootBean).getDisplayGroupDesc(request));
                    out.write("</h5>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                    out.print(((EditPropertiesBean) editTabsBeanRootBean).getDisplayGroup(request));
                    out.write("</h3>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                    // Writes the localized label for the key field before the field itself.
                    if (messageSysUserKey(_jspx_th_nested_root_1, _jspx_page_context)) {
                        return;
                    }
                    out.write("<br>\r\n\t\t\t");
                    // Checks the mode against edit here and with notEqual below, so one of the two
                    // key fields is chosen: a disabled one in edit mode, an editable one
                    // otherwise.
                    NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_1);
                    _jspx_th_nested_equal_3.setProperty("mode");
                    _jspx_th_nested_equal_3.setValue("edit");
                    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                    if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t\t");
                            // Browsers do not submit disabled inputs, so in edit mode the key
                            // field shows the value without sending it back with the form.
                            if (nestedTextKeyDisabled(_jspx_th_nested_equal_3, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();

                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    this.nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
                    out.write("\r\n\t\t\t");
                    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_root_1);
                    _jspx_th_nested_notEqual_0.setProperty("mode");
                    _jspx_th_nested_notEqual_0.setValue("edit");
                    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t\t");
                            if (nestedTextKey(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();

                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                    out.write("\r\n\t\t\t");

                    // The copy button appears only for multi-language text properties, that is,
                    // when the bean is neither booleanOnly nor enOnly.
                    if (!((EditPropertiesBean) editTabsBeanRootBean).isBooleanOnly()
                            && !((EditPropertiesBean) editTabsBeanRootBean).isEnOnly()) {
                        out.write("\r\n\t\t\t\t");
                        ButtonTag _jspx_th_html_button_0 = (ButtonTag) buttonTagPool.get(ButtonTag.class);
                        _jspx_th_html_button_0.setPageContext(_jspx_page_context);
                        _jspx_th_html_button_0.setParent(_jspx_th_nested_root_1);
                        _jspx_th_html_button_0.setProperty("");
                        _jspx_th_html_button_0.setStyleClass("cbs-grey_button");
                        // The button label is looked up per request, so it follows the request's
                        // message resources.
                        _jspx_th_html_button_0.setValue(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.CopyFromEnglish"));
                        _jspx_th_html_button_0.setOnclick("copyFromEnglish(this)");
                        _jspx_th_html_button_0.doStartTag();
                        if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        this.buttonTagPool.reuse(_jspx_th_html_button_0);
                        out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                    }
                    out.write("\r\n\t\t\t");
                    int index = 0;
                    out.write("\r\n\t\t\t");
                    // A third pass over propertiesBeanList renders the form controls, one block
                    // per entry.
                    NestedIterateTag _jspx_th_nested_iterate_2 = (NestedIterateTag) nestedIterateTagPool.get(NestedIterateTag.class);
                    _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_root_1);
                    _jspx_th_nested_iterate_2.setId("propertiesBean");
                    _jspx_th_nested_iterate_2.setProperty("propertiesBeanList");
                    _jspx_th_nested_iterate_2.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
                    int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
                    if (_jspx_eval_nested_iterate_2 != Tag.SKIP_BODY) {
                        java.lang.Object propertiesBeanBean = null;
                        if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
                        }
                        propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");
                        do {
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            java.lang.String name = null;
                            // The entry name serves as the DOM id of its control, which the
                            // emitted script selects with #name.
                            name = ((EditPropertiesBean.PropertiesBean) propertiesBeanBean).getName();
                            out.write("\r\n\t\t\t");
                            java.lang.String displayName = null;
                            displayName = ((EditPropertiesBean.PropertiesBean) propertiesBeanBean)
                                .getDisplayName(request);
                            out.write("\r\n\t\t\t");

                            // booleanOnly mode renders each entry as a checkbox bound to its
                            // enable property and submitting the value true, with its display name
                            // beside it.
                            if (((EditPropertiesBean) editTabsBeanRootBean).isBooleanOnly()) {
                                out.write("\r\n\t\t\t\t");
                                out.write("\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                                NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
                                _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                                _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_iterate_2);
                                _jspx_th_nested_checkbox_0.setProperty("enable");
                                _jspx_th_nested_checkbox_0.setValue("true");
                                // The id equals the entry name, which is what validateBooleanOnly
                                // looks up.
                                _jspx_th_nested_checkbox_0.setStyleId(name);
                                _jspx_th_nested_checkbox_0.doStartTag();
                                if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                this.checkboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                                out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                                out.write("\r\n\t\t\t\t\t");
                                out.write("\r\n\t\t\t\t\t");
                                out.print(displayName);
                                out.write("\r\n\t\t\t\t</label><br>\r\n\t\t\t");
                            } else {
                                out.write("\r\n\t\t\t\t");

                                // enOnly mode renders a control only for the entry named en;
                                // entries with any other name produce nothing inside this branch.
                                if (((EditPropertiesBean) editTabsBeanRootBean).isEnOnly()) {
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");

                                    if ("en".equals(name)) {
                                        out.write("\r\n\t\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\t\t<span id=\"txt_value_label\">");
                                        // The value label is rendered under the iterate tag, so
                                        // the message tag's parent is the current iteration.
                                        if (messageValueLabel(_jspx_th_nested_iterate_2, _jspx_page_context)) {
                                            return;
                                        }
                                        out.write("</span><br>\r\n\t\t\t\t\t\t<div class=\"properties_input_group\">\r\n\t\t\t\t\t\t\t<div class=\"input\">\r\n\t\t\t\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\t\t\t\t");
                                        out.write("\r\n\t\t\t\t\t\t\t\t");
                                        NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) propertyTextTagPool.get(NestedTextTag.class);
                                        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_text_0.setParent(_jspx_th_nested_iterate_2);
                                        _jspx_th_nested_text_0.setProperty("properties");
                                        _jspx_th_nested_text_0.setSize("80");
                                        // The id en is what copyFromEnglish and
                                        // validateInstallLocation select on, and the size 80 sets
                                        // the visible width of the input.
                                        _jspx_th_nested_text_0.setStyleId(name);
                                        _jspx_th_nested_text_0.doStartTag();
                                        if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        this.propertyTextTagPool.reuse(_jspx_th_nested_text_0);
                                        out.write("\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t<div class=\"input_guildline\"><span></span></div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                                    }

                                    out.write("\r\n\t\t\t\t");
                                } else {
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t");
                                    // In the general case each entry gets its display name, then a
                                    // text input of size 80 bound to its properties property.
                                    out.print(displayName);
                                    out.write("<br>\r\n\t\t\t\t\t<div class=\"properties_input_group\">\r\n\t\t\t\t\t\t<div class=\"input\">\r\n\t\t\t\t\t\t\t");
                                    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) propertyTextTagPool.get(NestedTextTag.class);
                                    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_text_1.setParent(_jspx_th_nested_iterate_2);
                                    _jspx_th_nested_text_1.setProperty("properties");
                                    _jspx_th_nested_text_1.setSize("80");
                                    // The id is taken from getName on the current entry again,
                                    // giving the same id rule as the enOnly branch.
                                    _jspx_th_nested_text_1.setStyleId(((EditPropertiesBean.PropertiesBean) propertiesBeanBean)
                                        .getName());
                                    _jspx_th_nested_text_1.doStartTag();
                                    if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    this.propertyTextTagPool.reuse(_jspx_th_nested_text_1);
                                    out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                }
                                out.write("\r\n\t\t\t");
                            }
                            out.write("\r\n\t\t\t");
                            index++;
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                            propertiesBeanBean = _jspx_page_context.findAttribute("propertiesBean");

                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE)
                            out = _jspx_page_context.popBody();
                    }
                    if (_jspx_th_nested_iterate_2.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    this.nestedIterateTagPool.reuse(_jspx_th_nested_iterate_2);
                    out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                    // After the whole fragment the root tag decides whether to repeat it; normally
                    // it is written once.
                    int evalDoAfterBody = _jspx_th_nested_root_1.doAfterBody();

                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Restores the writer that was replaced when the root body was buffered.
                if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE)
                    out = _jspx_page_context.popBody();
            }
            if (_jspx_th_nested_root_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // The root handler goes back to its pool only after its end tag completed normally.
            this.nestedRootTagPool.reuse(_jspx_th_nested_root_1);
            out.write("\r\n");
            out.write("\r\n");
            // The common page is included after the root tag has closed, with flush true, so
            // everything buffered so far is flushed before the included output.
            JspRuntimeLibrary.include(request, response, "/system/config/accounts/editPropertiesCommon.jsp", out, true);
        } catch (java.lang.Throwable t) {
            // SkipPageException ends the page silently; any other Throwable leads to output
            // cleanup and then the page-exception handling.
            if (!(t instanceof SkipPageException)) {
                JspWriter out = _jspx_out;
                // With a non-empty buffer, committed output is flushed and uncommitted output
                // discarded, so an error response does not follow half a page.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException exception) {}
                // Without a page context the Throwable is wrapped in a ServletException and
                // rethrown to the container.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit path, early returns included, so the page context always goes
            // back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the root bean's key property inside the script's string literal, and returns true
     * when the write tag asked to skip the page, leaving the handler out of its pool.
     */
    private boolean nestedWriteKey(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_write_0.setProperty("key");
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) return true;
        this.nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Writes the localized label for the key field using the message key
     * jsp.system.config.sysUser.Key, and returns true only when the page must stop.
     */
    private boolean messageSysUserKey(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_write_0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_write_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_write_0.setKey("jsp.system.config.sysUser.Key");
        _jspx_th_bean_write_0.doStartTag();
        if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) return true;
        this.messageTagPool.reuse(_jspx_th_bean_write_0);
        return false;
    }

    /**
     * Renders the key text field, size 50, disabled, bound to key under the given parent tag and
     * taken from nestedTextTagPool; returns true when the page must stop.
     */
    private boolean nestedTextKeyDisabled(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_0.setProperty("key");
        _jspx_th_nested_text_0.setSize("50");
        _jspx_th_nested_text_0.setDisabled(true);
        _jspx_th_nested_text_0.doStartTag();
        if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) return true;
        this.nestedTextTagPool.reuse(_jspx_th_nested_text_0);
        return false;
    }

    /**
     * Renders the editable key text field, size 50, bound to key and taken from keyTextTagPool;
     * returns true when the page must stop.
     */
    private boolean nestedTextKey(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) keyTextTagPool.get(NestedTextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_0.setProperty("key");
        _jspx_th_nested_text_0.setSize("50");
        _jspx_th_nested_text_0.doStartTag();
        if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) return true;
        this.keyTextTagPool.reuse(_jspx_th_nested_text_0);
        return false;
    }

    /**
     * Writes the localized value label under the current iteration, sharing messageTagPool with
     * messageSysUserKey; returns true when the page must stop.
     */
    private boolean messageValueLabel(JspTag _jspx_th_nested_iterate_2, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_write_1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_write_1.setParent((Tag) _jspx_th_nested_iterate_2);
        _jspx_th_bean_write_1.setKey("jsp.js_variable.ValueLabel");
        _jspx_th_bean_write_1.doStartTag();
        if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE) return true;
        this.messageTagPool.reuse(_jspx_th_bean_write_1);
        return false;
    }
}

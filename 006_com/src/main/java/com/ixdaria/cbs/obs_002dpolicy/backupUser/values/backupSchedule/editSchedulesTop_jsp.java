/*
 * Renders the schedule section of a backup-user policy editor as HTML with inline JavaScript. The
 * section holds a name field, platform and applied-module drop-downs, per-module version pickers,
 * prepend/append/override radios, a schedule on/off switch, an included schedule table and a
 * computer-name field. _jspInit creates one tag-handler pool per handler configuration.
 * _jspService then writes the page top to bottom inside a Struts nested root bound to
 * EditSchedulesBean, and each private _jspx_meth helper sets up one tag, runs it and hands it back
 * to its pool. Every helper returns true only when its tag's doEndTag asks to skip the rest of the
 * page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.backupSchedule;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page. The JSP runtime base class calls _jspInit once, _jspService once per
 * request and _jspDestroy at shutdown. Per-request state lives only in locals and the PageContext.
 * The pools and factories held in fields serve all requests handled by this instance, so nothing
 * request-specific may be stored on it.
 */
public final class editSchedulesTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Process-wide JspFactory, looked up once. _jspService uses it to obtain and release each
     * request's PageContext, and _jspInit uses it to reach the application's expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps the context-relative path of each page fragment this page depends on to a stored long
     * value. The static block below fills it once and getDependants hands it out. The initial
     * capacity of 2 matches the two entries put into it.
     */
    private static Map<String, Long> dependantTimestamps = new HashMap<>(2);
    /**
     * Pool for the NestedRootTag that wraps the whole form body. Every pool field is created in
     * _jspInit and released in _jspDestroy, and each handler taken with get is handed back with
     * reuse after its doEndTag, on the skip-page path as well.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Shared by all bean:message lookups on the page; each of those handlers is configured with
     * nothing but a key before it runs.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Serves the two NestedWriteTag uses, each set with just a property: the cookie value in the
     * first script and the computerName.show flag in the second.
     */
    private TagHandlerPool writeTagPool;
    /**
     * Serves every NestedEqualTag, including those nested inside another equal tag. An outer
     * handler is not handed back until its whole body, inner tags included, has been written, so
     * inner gets come from the same pool while the outer one is still checked out.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Serves the NestedNotEqualTag uses, which either add style="display:none" to a div or emit
     * script lines that disable inputs.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Serves the two hidden inputs, for appliedModule.id and appliedModule.type.
     */
    private TagHandlerPool hiddenTagPool;
    /**
     * Pool for the Struts NestedTextTag used for the appliedModule.name input; it is kept apart
     * from computerNameTextPool, which holds the privilege-aware TextTag.
     */
    private TagHandlerPool nestedTextTagPool;
    /**
     * SelectTag pool whose users are all configured with optionsProperty, property and onchange:
     * the OS select and the Exchange Server and VMware version selects in add mode.
     */
    private TagHandlerPool selectTagPool;
    /**
     * SelectTag pool whose users are all configured with optionsProperty, property and
     * disabled=true; every edit-mode select takes its handler from here.
     */
    private TagHandlerPool disabledSelectTagPool;
    /**
     * Used only by the add-mode applied-module select, the one configuration that sets both a
     * styleId (appliedModuleList, which the client script refills) and an onchange.
     */
    private TagHandlerPool appliedModuleSelectPool;
    /**
     * SelectTag pool for the two add-mode version selects that set only optionsProperty and
     * property, with no onchange: the Exchange Mail and Hyper-V pickers.
     */
    private TagHandlerPool versionSelectPool;
    /**
     * Serves the three mode radios, each configured with property, value and styleId.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Holds the DefineTag that copies EditSchedulesBean into request scope as ListTableBeanRoot.
     */
    private TagHandlerPool listTableDefinePool;
    /**
     * Holds the DefineTag that puts the literal String listSchedules into request scope as
     * ListTableBeanNest.
     */
    private TagHandlerPool nestDefinePool;
    /**
     * Holds the privilege-aware CheckboxTag for the schedule on/off switch.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Holds the privilege-aware TextTag for the computer-name input.
     */
    private TagHandlerPool computerNameTextPool;
    /**
     * EL expression factory, resolved once from the application context in _jspInit.
     */
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    static {
        // Runs once at class load, so the map already holds both entries before any instance can
        // answer getDependants.
        dependantTimestamps.put("/obs-access/user/backupSet/schedule/schedule.jsp", 1438590132776L);
        dependantTimestamps.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
    }

    @Override
    public Map<String, Long> getDependants() {
        return dependantTimestamps;
    }

    /**
     * Builds every pool from this servlet's config before any request is served. _jspService and
     * the helpers dereference these fields without null checks, so this must run first.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.appliedModuleSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.versionSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.listTableDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.computerNameTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory comes from the JspApplicationContext of the same ServletContext
        // the pools were built for.
        this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        // Instance manager for this servlet's config, resolved once and kept for the servlet's
        // lifetime.
        this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Asks each pool built in _jspInit to release the handlers it holds; after this no request may
     * use the pools.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.messageTagPool.release();
        this.writeTagPool.release();
        this.equalTagPool.release();
        this.notEqualTagPool.release();
        this.hiddenTagPool.release();
        this.nestedTextTagPool.release();
        this.selectTagPool.release();
        this.disabledSelectTagPool.release();
        this.appliedModuleSelectPool.release();
        this.versionSelectPool.release();
        this.radioTagPool.release();
        this.listTableDefinePool.release();
        this.nestDefinePool.release();
        this.checkboxTagPool.release();
        this.computerNameTextPool.release();
    }

    /**
     * Writes the page for one request in document order, interleaving static markup and script
     * text with tag-handler calls, all inside the EditSchedulesBean nested root. Whenever a tag's
     * doEndTag answers 5 (SKIP_PAGE), inline or inside a helper, the method returns immediately
     * and leaves the rest of the markup unwritten. The finally block still releases the page
     * context, and any throwable is handed to the page's exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspWriter out;
        JspWriter _jspx_out = null;
        editSchedulesTop_jsp editschedulestop_jsp = this;
        PageContext pageContext = null;
        try {
            try {
                // Set before the PageContext obtains the response writer, so the UTF-8 charset
                // applies to everything written below.
                response.setContentType("text/html; charset=utf-8");
                JspFactory _jspFactory = jspFactory;
                // Arguments: this servlet, the request and response, no error page URL, a session
                // required (true), an 8192-character buffer and auto-flush on. Every tag below is
                // bound to this PageContext.
                PageContext _jspx_page_context = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
                pageContext = _jspx_page_context;
                _jspx_page_context.getServletContext();
                _jspx_page_context.getServletConfig();
                _jspx_page_context.getSession();
                out = _jspx_page_context.getOut();
                // _jspx_out keeps the top-level writer even after out is switched to a body
                // buffer, so the catch block can flush or clear the real response buffer.
                _jspx_out = out;
                ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                ((JspWriter) out).write("\r\n \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
                // Root of the nested-tag tree. Nested properties used below, such as
                // appliedModule.type, mode or computerName.show, resolve against the bean named
                // here.
                NestedRootTag _jspx_th_nested_0027root_005f0 = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
                _jspx_th_nested_0027root_005f0.setPageContext(pageContext);
                _jspx_th_nested_0027root_005f0.setParent(null);
                _jspx_th_nested_0027root_005f0.setName("EditSchedulesBean");
                int _jspx_eval_nested_0027root_005f0 = _jspx_th_nested_0027root_005f0.doStartTag();
                // A start result of 0 (SKIP_BODY) skips the whole form body. A result of 1
                // (EVAL_BODY_INCLUDE) writes the body straight to the page writer. Any other value
                // (EVAL_BODY_BUFFERED) redirects out to a fresh BodyContent, which the tag
                // receives before doInitBody.
                if (_jspx_eval_nested_0027root_005f0 != 0) {
                    if (_jspx_eval_nested_0027root_005f0 != 1) {
                        out = _jspx_page_context.pushBody();
                        _jspx_th_nested_0027root_005f0.setBodyContent((BodyContent) out);
                        _jspx_th_nested_0027root_005f0.doInitBody();
                    }
                    // Writes the body once and repeats it while doAfterBody returns 2
                    // (EVAL_BODY_AGAIN). Each pass re-runs all the nested tags and scripts inside.
                    do {
                        ((JspWriter) out).write("\r\n\t<h2>");
                        // Every helper call follows this contract: true means its tag ended with
                        // SKIP_PAGE, so the page stops here and the closing markup and scripts are
                        // never written.
                        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("</h2>\r\n\t");
                        ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                        ((JspWriter) out).write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                        // Writes appliedModule.appliedModule inside a JavaScript string that the
                        // ready handler stores in the appliedModule cookie. changeSettings reads
                        // that cookie back to restore the drop-down and version blocks when the
                        // user cancels the delete-all confirmation.
                        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\");\r\n\t\t");
                        // When appliedModule.type equals the DEFAULT value-type name, the body
                        // emits only line breaks and tabs into the ready handler; for any other
                        // type it writes nothing.
                        NestedEqualTag _jspx_th_nested_0027equal_005f0 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f0.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f0.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f0.setProperty("appliedModule.type");
                        _jspx_th_nested_0027equal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                        int _jspx_eval_nested_0027equal_005f0 = _jspx_th_nested_0027equal_005f0.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f0 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n\t\t");
                                ((JspWriter) out).write("\r\n\t\t");
                                ((JspWriter) out).write("\r\n\t\t");
                            } while (_jspx_th_nested_0027equal_005f0.doAfterBody() == 2);
                        }
                        // 5 is SKIP_PAGE. The handler still goes back to its pool before the early
                        // return, so a skipped page leaves no handler checked out.
                        if (_jspx_th_nested_0027equal_005f0.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f0);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f0);
                        ((JspWriter) out).write("\r\n\t\t");
                        // Emits statements that disable the prepend, append and override radios
                        // whenever appliedModule.modeBean.enable is not the string true.
                        if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                        ((JspWriter) out).print(Policy.OS.WINDOWS.getName());
                        ((JspWriter) out).write("\") {\r\n\t\t\t");
                        // Loops on the server and writes one jQuery append per Windows option into
                        // the changeOS function. getValue fills the option's value attribute and
                        // getKey the visible text, joined by characters 34 and 62 (double quote
                        // and >). The list is fetched with the OBM argument once per request, so
                        // the script offers whatever EditUser returned at render time.
                        for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM")) {
                            ((JspWriter) out).write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            ((JspWriter) out).print(option.getValue());
                            ((JspWriter) out).write(34);
                            ((JspWriter) out).write(62);
                            ((JspWriter) out).print(option.getKey());
                            ((JspWriter) out).write("</option>');\r\n\t\t\t");
                        }
                        ((JspWriter) out).write("\r\n\t\t} else if (value == \"");
                        ((JspWriter) out).print(Policy.OS.MAC.getName());
                        ((JspWriter) out).write("\") {\r\n\t\t\t");
                        // Same pattern for the Mac branch of changeOS. An empty list writes no
                        // statements, so choosing Mac would leave #appliedModuleList with no
                        // options.
                        for (SelectOption option2 : EditUser.getMacTypeList(request)) {
                            ((JspWriter) out).write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            ((JspWriter) out).print(option2.getValue());
                            ((JspWriter) out).write(34);
                            ((JspWriter) out).write(62);
                            ((JspWriter) out).print(option2.getKey());
                            ((JspWriter) out).write("</option>');\r\n\t\t\t");
                        }
                        ((JspWriter) out).write("\r\n\t\t} else if (value == \"");
                        ((JspWriter) out).print(Policy.OS.LINUX.getName());
                        ((JspWriter) out).write("\") {\r\n\t\t\t");
                        // Linux branch. After the three branches the written script selects the
                        // FILE entry and hides all four version blocks, so any non-empty platform
                        // change resets both the module choice and its version pickers.
                        for (SelectOption option3 : EditUser.getLinuxTypeList(request)) {
                            ((JspWriter) out).write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            ((JspWriter) out).print(option3.getValue());
                            ((JspWriter) out).write(34);
                            ((JspWriter) out).write(62);
                            ((JspWriter) out).print(option3.getKey());
                            ((JspWriter) out).write("</option>');\r\n\t\t\t");
                        }
                        ((JspWriter) out).write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                        ((JspWriter) out).print("FILE");
                        ((JspWriter) out).write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                        ((JspWriter) out).print("Microsoft Exchange Server");
                        ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                        ((JspWriter) out).print("Microsoft Exchange Mail (MAPI)");
                        ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                        ((JspWriter) out).print("Microsoft Windows Virtualization");
                        ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                        ((JspWriter) out).print("VMware Virtualization");
                        ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                        // The script just closed defines changeAppliedModule, which shows only the
                        // version block whose module name matches the chosen value and then calls
                        // changeSettings. It also defines validateName, which rejects an empty
                        // appliedModuleName field with the EMPTY_NAME message. A hidden input then
                        // posts appliedModule.id back with the form.
                        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                        // Hidden input for appliedModule.type, so the value type that decided
                        // which blocks render here is posted back too.
                        if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\r\n\r\n");
                        // Label for the name field, followed by a line break before the input.
                        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("<br>\r\n");
                        // Text input for appliedModule.name; its id must stay appliedModuleName
                        // because validateName looks the field up by that id.
                        if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                        // Platform block, written only when appliedModule.type equals the DEFAULT
                        // name. For any other type neither the platform label nor an OS drop-down
                        // appears.
                        NestedEqualTag _jspx_th_nested_0027equal_005f1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f1.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f1.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f1.setProperty("appliedModule.type");
                        _jspx_th_nested_0027equal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                        int _jspx_eval_nested_0027equal_005f1 = _jspx_th_nested_0027equal_005f1.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f1 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n<div");
                                // Writes into the opening div tag itself: the helper adds
                                // style="display:none" unless appliedModule.osBean.show is true,
                                // so the block can be present but hidden.
                                if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_0027equal_005f1, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                                // Platform label inside the conditionally hidden div.
                                if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_0027equal_005f1, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // mode equal to add renders the editable OS select, whose onchange
                                // runs changeOS.
                                NestedEqualTag _jspx_th_nested_0027equal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f2.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f2.setParent(_jspx_th_nested_0027equal_005f1);
                                _jspx_th_nested_0027equal_005f2.setProperty("mode");
                                _jspx_th_nested_0027equal_005f2.setValue("add");
                                int _jspx_eval_nested_0027equal_005f2 = _jspx_th_nested_0027equal_005f2.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f2 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n<div class=\"cbs-dropdown\">");
                                        // A true result means SKIP_PAGE inside a nested tag. The
                                        // enclosing equal handlers are not handed back before this
                                        // return.
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_0027equal_005f2, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f2.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f2.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f2);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f2);
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                                // mode equal to edit renders the same OS select disabled. A mode
                                // that is neither add nor edit renders no OS select at all.
                                NestedEqualTag _jspx_th_nested_0027equal_005f3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f3.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f3.setParent(_jspx_th_nested_0027equal_005f1);
                                _jspx_th_nested_0027equal_005f3.setProperty("mode");
                                _jspx_th_nested_0027equal_005f3.setValue("edit");
                                int _jspx_eval_nested_0027equal_005f3 = _jspx_th_nested_0027equal_005f3.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f3 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_0027equal_005f3, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f3.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f3.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f3);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f3);
                                ((JspWriter) out).write("\r\n</div>\r\n");
                            } while (_jspx_th_nested_0027equal_005f1.doAfterBody() == 2);
                        }
                        // Closes the DEFAULT-type platform block; the outer equal handler goes
                        // back to its pool only after both inner mode tags have been handed back.
                        if (_jspx_th_nested_0027equal_005f1.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f1);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f1);
                        ((JspWriter) out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                        // Applied-module label, written for every value type, unlike the platform
                        // block above.
                        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("<br>\r\n");
                        // In add mode the applied-module select is editable and carries id
                        // appliedModuleList, the element that changeOS empties and refills and
                        // that changeSettings resets from the cookie.
                        NestedEqualTag _jspx_th_nested_0027equal_005f4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f4.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f4.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f4.setProperty("mode");
                        _jspx_th_nested_0027equal_005f4.setValue("add");
                        int _jspx_eval_nested_0027equal_005f4 = _jspx_th_nested_0027equal_005f4.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f4 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_0027equal_005f4, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("</div>\r\n");
                            } while (_jspx_th_nested_0027equal_005f4.doAfterBody() == 2);
                        }
                        if (_jspx_th_nested_0027equal_005f4.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f4);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f4);
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                        // In edit mode the applied-module select is disabled and has no id, so the
                        // client functions that target #appliedModuleList find nothing to change.
                        NestedEqualTag _jspx_th_nested_0027equal_005f5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f5.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f5.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f5.setProperty("mode");
                        _jspx_th_nested_0027equal_005f5.setValue("edit");
                        int _jspx_eval_nested_0027equal_005f5 = _jspx_th_nested_0027equal_005f5.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f5 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_0027equal_005f5, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("</div>\r\n");
                            } while (_jspx_th_nested_0027equal_005f5.doAfterBody() == 2);
                        }
                        if (_jspx_th_nested_0027equal_005f5.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f5);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f5);
                        ((JspWriter) out).write("\r\n\r\n");
                        // Version pickers, written only when appliedModule.selectVersion is the
                        // string true. The four block ids match the ones that changeAppliedModule,
                        // changeOS and changeSettings toggle with setVisible.
                        NestedEqualTag _jspx_th_nested_0027equal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f6.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f6.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f6.setProperty("appliedModule.selectVersion");
                        _jspx_th_nested_0027equal_005f6.setValue("true");
                        int _jspx_eval_nested_0027equal_005f6 = _jspx_th_nested_0027equal_005f6.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f6 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n<div id=\"msExServerVersion\"");
                                // Server-side starting state for the Exchange Server block: hidden
                                // unless the current module name equals that block's name. This
                                // matches what changeAppliedModule would show for the same value.
                                NestedNotEqualTag _jspx_th_nested_0027notEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                                _jspx_th_nested_0027notEqual_005f1.setPageContext(pageContext);
                                _jspx_th_nested_0027notEqual_005f1.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027notEqual_005f1.setProperty("appliedModule.appliedModule");
                                _jspx_th_nested_0027notEqual_005f1.setValue("Microsoft Exchange Server");
                                int _jspx_eval_nested_0027notEqual_005f1 = _jspx_th_nested_0027notEqual_005f1.doStartTag();
                                if (_jspx_eval_nested_0027notEqual_005f1 != 0) {
                                    do {
                                        ((JspWriter) out).write(" style=\"display:none\"");
                                    } while (_jspx_th_nested_0027notEqual_005f1.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027notEqual_005f1.doEndTag() == 5) {
                                    this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f1);
                                    return;
                                }
                                this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f1);
                                ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                // Label for the Exchange Server version picker.
                                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_0027equal_005f6, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // Add mode gives an editable version select with an onchange
                                // handler; edit mode below gives a disabled one bound to the same
                                // property.
                                NestedEqualTag _jspx_th_nested_0027equal_005f7 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f7.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f7.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f7.setProperty("mode");
                                _jspx_th_nested_0027equal_005f7.setValue("add");
                                int _jspx_eval_nested_0027equal_005f7 = _jspx_th_nested_0027equal_005f7.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f7 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_0027equal_005f7, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f7.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f7.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f7);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f7);
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                                // Edit-mode counterpart: same option list and property, but
                                // rendered disabled.
                                NestedEqualTag _jspx_th_nested_0027equal_005f8 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f8.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f8.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f8.setProperty("mode");
                                _jspx_th_nested_0027equal_005f8.setValue("edit");
                                int _jspx_eval_nested_0027equal_005f8 = _jspx_th_nested_0027equal_005f8.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f8 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_0027equal_005f8, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f8.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f8.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f8);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f8);
                                ((JspWriter) out).write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                                // Exchange Mail (MAPI) block, hidden unless the current module
                                // name equals its name, with the same add/edit pair of selects
                                // below.
                                NestedNotEqualTag _jspx_th_nested_0027notEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                                _jspx_th_nested_0027notEqual_005f2.setPageContext(pageContext);
                                _jspx_th_nested_0027notEqual_005f2.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027notEqual_005f2.setProperty("appliedModule.appliedModule");
                                _jspx_th_nested_0027notEqual_005f2.setValue("Microsoft Exchange Mail (MAPI)");
                                int _jspx_eval_nested_0027notEqual_005f2 = _jspx_th_nested_0027notEqual_005f2.doStartTag();
                                if (_jspx_eval_nested_0027notEqual_005f2 != 0) {
                                    do {
                                        ((JspWriter) out).write(" style=\"display:none\"");
                                    } while (_jspx_th_nested_0027notEqual_005f2.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027notEqual_005f2.doEndTag() == 5) {
                                    this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f2);
                                    return;
                                }
                                this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f2);
                                ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_0027equal_005f6, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // Add mode for the MAPI picker; its select comes from
                                // versionSelectPool and has no onchange handler.
                                NestedEqualTag _jspx_th_nested_0027equal_005f9 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f9.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f9.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f9.setProperty("mode");
                                _jspx_th_nested_0027equal_005f9.setValue("add");
                                int _jspx_eval_nested_0027equal_005f9 = _jspx_th_nested_0027equal_005f9.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f9 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_0027equal_005f9, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f9.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f9.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f9);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f9);
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                                NestedEqualTag _jspx_th_nested_0027equal_005f10 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f10.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f10.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f10.setProperty("mode");
                                _jspx_th_nested_0027equal_005f10.setValue("edit");
                                int _jspx_eval_nested_0027equal_005f10 = _jspx_th_nested_0027equal_005f10.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f10 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_0027equal_005f10, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f10.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f10.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f10);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f10);
                                ((JspWriter) out).write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                                // Hyper-V block, keyed on the module name Microsoft Windows
                                // Virtualization. The id msHyperVVersion must match the id used in
                                // the client scripts.
                                NestedNotEqualTag _jspx_th_nested_0027notEqual_005f3 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                                _jspx_th_nested_0027notEqual_005f3.setPageContext(pageContext);
                                _jspx_th_nested_0027notEqual_005f3.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027notEqual_005f3.setProperty("appliedModule.appliedModule");
                                _jspx_th_nested_0027notEqual_005f3.setValue("Microsoft Windows Virtualization");
                                int _jspx_eval_nested_0027notEqual_005f3 = _jspx_th_nested_0027notEqual_005f3.doStartTag();
                                if (_jspx_eval_nested_0027notEqual_005f3 != 0) {
                                    do {
                                        ((JspWriter) out).write(" style=\"display:none\"");
                                    } while (_jspx_th_nested_0027notEqual_005f3.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027notEqual_005f3.doEndTag() == 5) {
                                    this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f3);
                                    return;
                                }
                                this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f3);
                                ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_0027equal_005f6, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                NestedEqualTag _jspx_th_nested_0027equal_005f11 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f11.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f11.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f11.setProperty("mode");
                                _jspx_th_nested_0027equal_005f11.setValue("add");
                                int _jspx_eval_nested_0027equal_005f11 = _jspx_th_nested_0027equal_005f11.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f11 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_0027equal_005f11, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f11.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f11.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f11);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f11);
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                                NestedEqualTag _jspx_th_nested_0027equal_005f12 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f12.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f12.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f12.setProperty("mode");
                                _jspx_th_nested_0027equal_005f12.setValue("edit");
                                int _jspx_eval_nested_0027equal_005f12 = _jspx_th_nested_0027equal_005f12.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f12 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_0027equal_005f12, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f12.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f12.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f12);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f12);
                                ((JspWriter) out).write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                                // VMware block, the last of the four. The same name string appears
                                // in changeAppliedModule and changeSettings, so a rename must be
                                // made in all three places.
                                NestedNotEqualTag _jspx_th_nested_0027notEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                                _jspx_th_nested_0027notEqual_005f4.setPageContext(pageContext);
                                _jspx_th_nested_0027notEqual_005f4.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027notEqual_005f4.setProperty("appliedModule.appliedModule");
                                _jspx_th_nested_0027notEqual_005f4.setValue("VMware Virtualization");
                                int _jspx_eval_nested_0027notEqual_005f4 = _jspx_th_nested_0027notEqual_005f4.doStartTag();
                                if (_jspx_eval_nested_0027notEqual_005f4 != 0) {
                                    do {
                                        ((JspWriter) out).write(" style=\"display:none\"");
                                    } while (_jspx_th_nested_0027notEqual_005f4.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027notEqual_005f4.doEndTag() == 5) {
                                    this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f4);
                                    return;
                                }
                                this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f4);
                                ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_0027equal_005f6, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                NestedEqualTag _jspx_th_nested_0027equal_005f13 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f13.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f13.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f13.setProperty("mode");
                                _jspx_th_nested_0027equal_005f13.setValue("add");
                                int _jspx_eval_nested_0027equal_005f13 = _jspx_th_nested_0027equal_005f13.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f13 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_0027equal_005f13, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f13.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f13.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f13);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f13);
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                                NestedEqualTag _jspx_th_nested_0027equal_005f14 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                _jspx_th_nested_0027equal_005f14.setPageContext(pageContext);
                                _jspx_th_nested_0027equal_005f14.setParent(_jspx_th_nested_0027equal_005f6);
                                _jspx_th_nested_0027equal_005f14.setProperty("mode");
                                _jspx_th_nested_0027equal_005f14.setValue("edit");
                                int _jspx_eval_nested_0027equal_005f14 = _jspx_th_nested_0027equal_005f14.doStartTag();
                                if (_jspx_eval_nested_0027equal_005f14 != 0) {
                                    do {
                                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                        if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_0027equal_005f14, pageContext)) {
                                            return;
                                        }
                                        ((JspWriter) out).write("</div>\r\n");
                                    } while (_jspx_th_nested_0027equal_005f14.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_0027equal_005f14.doEndTag() == 5) {
                                    this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f14);
                                    return;
                                }
                                this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f14);
                                ((JspWriter) out).write("\r\n</div>\r\n");
                            } while (_jspx_th_nested_0027equal_005f6.doAfterBody() == 2);
                        }
                        // Closes the selectVersion wrapper. When selectVersion is not true, none
                        // of the four version divs exist, and the client setVisible calls find no
                        // element for those ids.
                        if (_jspx_th_nested_0027equal_005f6.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f6);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f6);
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                        // Mode radios, written only when appliedModule.type equals the PREEMPTED
                        // name. All three bind to appliedModule.modeBean.mode, so at most one is
                        // checked.
                        NestedEqualTag _jspx_th_nested_0027equal_005f15 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                        _jspx_th_nested_0027equal_005f15.setPageContext(pageContext);
                        _jspx_th_nested_0027equal_005f15.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027equal_005f15.setProperty("appliedModule.type");
                        _jspx_th_nested_0027equal_005f15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                        int _jspx_eval_nested_0027equal_005f15 = _jspx_th_nested_0027equal_005f15.doStartTag();
                        if (_jspx_eval_nested_0027equal_005f15 != 0) {
                            do {
                                ((JspWriter) out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_0027equal_005f15, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // Radio for the PREPEND mode name. Its id prepend is what the
                                // notEqual_0 script disables when modeBean.enable is not true.
                                NestedRadioTag _jspx_th_nested_0027radio_005f0 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                _jspx_th_nested_0027radio_005f0.setPageContext(pageContext);
                                _jspx_th_nested_0027radio_005f0.setParent(_jspx_th_nested_0027equal_005f15);
                                _jspx_th_nested_0027radio_005f0.setProperty("appliedModule.modeBean.mode");
                                _jspx_th_nested_0027radio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                _jspx_th_nested_0027radio_005f0.setStyleId("prepend");
                                _jspx_th_nested_0027radio_005f0.doStartTag();
                                if (_jspx_th_nested_0027radio_005f0.doEndTag() == 5) {
                                    this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f0);
                                    return;
                                }
                                this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f0);
                                ((JspWriter) out).write("&nbsp;");
                                if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_0027equal_005f15, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // Radio for APPEND, with id append for the same disabling script.
                                NestedRadioTag _jspx_th_nested_0027radio_005f1 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                _jspx_th_nested_0027radio_005f1.setPageContext(pageContext);
                                _jspx_th_nested_0027radio_005f1.setParent(_jspx_th_nested_0027equal_005f15);
                                _jspx_th_nested_0027radio_005f1.setProperty("appliedModule.modeBean.mode");
                                _jspx_th_nested_0027radio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                _jspx_th_nested_0027radio_005f1.setStyleId("append");
                                _jspx_th_nested_0027radio_005f1.doStartTag();
                                if (_jspx_th_nested_0027radio_005f1.doEndTag() == 5) {
                                    this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f1);
                                    return;
                                }
                                this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f1);
                                ((JspWriter) out).write("&nbsp;");
                                if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_0027equal_005f15, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write("<br>\r\n");
                                // Radio for OVERRIDE, with id override.
                                NestedRadioTag _jspx_th_nested_0027radio_005f2 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                _jspx_th_nested_0027radio_005f2.setPageContext(pageContext);
                                _jspx_th_nested_0027radio_005f2.setParent(_jspx_th_nested_0027equal_005f15);
                                _jspx_th_nested_0027radio_005f2.setProperty("appliedModule.modeBean.mode");
                                _jspx_th_nested_0027radio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                _jspx_th_nested_0027radio_005f2.setStyleId("override");
                                _jspx_th_nested_0027radio_005f2.doStartTag();
                                if (_jspx_th_nested_0027radio_005f2.doEndTag() == 5) {
                                    this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f2);
                                    return;
                                }
                                this.radioTagPool.reuse(_jspx_th_nested_0027radio_005f2);
                                ((JspWriter) out).write("&nbsp;");
                                if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_0027equal_005f15, pageContext)) {
                                    return;
                                }
                                ((JspWriter) out).write(13);
                                ((JspWriter) out).write(10);
                            } while (_jspx_th_nested_0027equal_005f15.doAfterBody() == 2);
                        }
                        if (_jspx_th_nested_0027equal_005f15.doEndTag() == 5) {
                            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f15);
                            return;
                        }
                        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f15);
                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                        // Copies the EditSchedulesBean object into request scope as
                        // ListTableBeanRoot before the list table page is included further down,
                        // so that page can find it under that name.
                        DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) this.listTableDefinePool.get(DefineTag.class);
                        _jspx_th_bean_005fdefine_005f1.setPageContext(pageContext);
                        _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanRoot");
                        _jspx_th_bean_005fdefine_005f1.setName("EditSchedulesBean");
                        _jspx_th_bean_005fdefine_005f1.setToScope("request");
                        _jspx_th_bean_005fdefine_005f1.doStartTag();
                        if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                            this.listTableDefinePool.reuse(_jspx_th_bean_005fdefine_005f1);
                            return;
                        }
                        this.listTableDefinePool.reuse(_jspx_th_bean_005fdefine_005f1);
                        Object listTableBeanRoot = null;
                        pageContext.findAttribute("ListTableBeanRoot");
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                        ((JspWriter) out).write(9);
                        // Puts the literal String listSchedules into request scope as
                        // ListTableBeanNest, next to ListTableBeanRoot, before the include.
                        DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag) this.nestDefinePool.get(DefineTag.class);
                        _jspx_th_bean_005fdefine_005f2.setPageContext(pageContext);
                        _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");
                        _jspx_th_bean_005fdefine_005f2.setValue("listSchedules");
                        _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
                        _jspx_th_bean_005fdefine_005f2.setToScope("request");
                        _jspx_th_bean_005fdefine_005f2.doStartTag();
                        if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                            this.nestDefinePool.reuse(_jspx_th_bean_005fdefine_005f2);
                            return;
                        }
                        this.nestDefinePool.reuse(_jspx_th_bean_005fdefine_005f2);
                        String listTableBeanNest = null;
                        String listTableBeanNest2 = (String) pageContext.findAttribute("ListTableBeanNest");
                        ((JspWriter) out).write("\t\r\n\t");
                        ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                        ((JspWriter) out).write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#scheduleComputerNameDiv', ");
                        // Writes computerName.show raw into a JavaScript call, so the bean value
                        // lands as a bare token; true or false give a boolean argument to
                        // setVisible.
                        if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write(");\r\n\t");
                        // Emits a script line disabling #scheduleComputerName whenever
                        // computerName.enable is not the string true.
                        if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\r\n});\r\n\r\nfunction setEnableSchedule(value) {\r\n\tsetVisible('#scheduleList', value);\r\n\tif (value) {\r\n\t\t$('#scheduleComputerName').val('*');\r\n\t} else {\r\n\t\t$('#scheduleComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                        // The schedule description text serves as the title of the switch row.
                        if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                        // On/off switch bound to the bean's enable property. Its onclick runs
                        // setEnableSchedule, which toggles #scheduleList and sets the
                        // computer-name field to * when switching on or clears it when switching
                        // off.
                        CheckboxTag _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setPageContext(pageContext);
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_0027root_005f0);
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setProperty("enable");
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setValue("true");
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setOnclick("setEnableSchedule(this.checked);");
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setStyleId("scheduleEnable");
                        // Write privilege name for backup schedule settings; the privilege-aware
                        // checkbox receives it together with the other attributes before
                        // doStartTag.
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                        _jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.doStartTag();
                        if (_jspx_th_nested_0027_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
                            this.checkboxTagPool.reuse(_jspx_th_nested_0027_002dpriv_005fcheckbox_005f0);
                            return;
                        }
                        this.checkboxTagPool.reuse(_jspx_th_nested_0027_002dpriv_005fcheckbox_005f0);
                        ((JspWriter) out).write("\r\n\t\t<label for=\"scheduleEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"scheduleList\" ");
                        // Adds the hide attribute to #scheduleList only when enable equals the
                        // string false exactly; any other value, including an empty one, leaves
                        // the list visible.
                        if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                        // Heading for the existing-schedules table.
                        if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("</h3>\r\n");
                        // Includes /atl/listTable.jsp into the current writer without flushing
                        // first (false), in the same request, so the request-scope beans defined
                        // above are visible to it.
                        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", ((JspWriter) out), false);
                        ((JspWriter) out).write("\r\n<div id=\"scheduleComputerNameDiv\">\r\n<div class=\"cbs-break\"></div>\r\n");
                        // Label for the computer-name field inside #scheduleComputerNameDiv, whose
                        // visibility the ready handler sets from computerName.show.
                        if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("<br>\r\n");
                        // Computer-name input. The script after it defines validateSchedule: when
                        // the switch is on it counts rows with a rowid attribute in the table
                        // whose id comes from the TableID request attribute, and alerts
                        // NO_SCHEDULE and returns false on zero rows. A missing TableID prints as
                        // null.
                        if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_0027root_005f0, pageContext)) {
                            return;
                        }
                        ((JspWriter) out).write("\r\n</div>\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSchedule()  {\r\n\tvar enable = $(\"#scheduleEnable\").is(\":checked\");\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                        ((JspWriter) out).print(request.getAttribute("TableID"));
                        ((JspWriter) out).write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_SCHEDULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                        ((JspWriter) out).write(13);
                        ((JspWriter) out).write(10);
                    } while (_jspx_th_nested_0027root_005f0.doAfterBody() == 2);
                    // Pops the body buffer only when the matching pushBody above ran, that is,
                    // when the start result was neither 0 nor 1.
                    if (_jspx_eval_nested_0027root_005f0 != 1) {
                        out = _jspx_page_context.popBody();
                    }
                }
                // If the root tag ends with SKIP_PAGE, the handler is still pooled again but the
                // trailing script is left out.
                if (_jspx_th_nested_0027root_005f0.doEndTag() == 5) {
                    this.rootTagPool.reuse(_jspx_th_nested_0027root_005f0);
                } else {
                    // Trailing script, outside the nested root. changeSettings returns early when
                    // hasSchedule finds no rows. Otherwise it asks CONFIRM_DEL_ALL_SCH. On cancel
                    // it restores the cookie value and the matching version block. On accept it
                    // appends ?removeAll=Y (character 61 is =) to the first form's action and
                    // submits it.
                    this.rootTagPool.reuse(_jspx_th_nested_0027root_005f0);
                    ((JspWriter) out).write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings()  {\r\n\tif (!hasSchedule()) {\r\n\t\treturn;\r\n\t}\r\n\tif (!confirm(CONFIRM_DEL_ALL_SCH)) {\r\n\t\tvar appliedModule = $.cookie(\"appliedModule\");\r\n\t\t$('#appliedModuleList').val(appliedModule);\r\n\t\tif (appliedModule == \"");
                    ((JspWriter) out).print("Microsoft Exchange Server");
                    ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (appliedModule == \"");
                    ((JspWriter) out).print("Microsoft Exchange Mail (MAPI)");
                    ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (appliedModule == \"");
                    ((JspWriter) out).print("Microsoft Windows Virtualization");
                    ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (appliedModule == \"");
                    ((JspWriter) out).print("VMware Virtualization");
                    ((JspWriter) out).write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\r\n\t\treturn;\r\n\t}\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
                    ((JspWriter) out).print("removeAll");
                    ((JspWriter) out).write(61);
                    ((JspWriter) out).print("Y");
                    ((JspWriter) out).write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction hasSchedule() {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
                    ((JspWriter) out).print(request.getAttribute("TableID"));
                    ((JspWriter) out).write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
                }
            } catch (Throwable th) {
                // A SkipPageException only ends output early and is not an error, so it falls
                // straight through to the finally block.
                if (!(th instanceof SkipPageException)) {
                    JspWriter out3 = _jspx_out;
                    // A buffer size of 0 means output went straight to the response, so there is
                    // nothing left to flush or clear.
                    if (out3 != null && out3.getBufferSize() != 0) {
                        try {
                            // Once the response is committed, buffered text can only be flushed;
                            // otherwise it is cleared so error output starts from an empty buffer.
                            // An IOException here is dropped so the original throwable is the one
                            // reported.
                            if (response.isCommitted()) {
                                ((JspWriter) out3).flush();
                            } else {
                                ((JspWriter) out3).clearBuffer();
                            }
                        } catch (IOException e) {
                        }
                    }
                    // With a page context the throwable goes through its page-exception handling;
                    // if obtaining the context itself failed, it is wrapped in a ServletException
                    // instead.
                    if (pageContext != null) {
                        pageContext.handlePageException(th);
                    } else {
                        throw new ServletException(th);
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the request's
            // PageContext is always given back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the localized heading inside the h2. getOut returns the current writer, which is the
     * pushed BodyContent when the root buffers, so helper output lands in the same stream as the
     * caller's.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.BackupSchedule");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the current applied-module name. The caller has already opened a JavaScript string
     * literal, so the value ends up between the quotes of the $.cookie call.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_0027write_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_0027write_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027write_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027write_005f0.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_0027write_005f0.doStartTag();
        if (_jspx_th_nested_0027write_005f0.doEndTag() == 5) {
            this.writeTagPool.reuse(_jspx_th_nested_0027write_005f0);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_0027write_005f0);
        return false;
    }

    /**
     * The body, emitted only when modeBean.enable is not true, adds three jQuery calls that
     * disable the radios by id. Those radios exist only for the PREEMPTED type, so for other types
     * the calls match no element.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_0027notEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_0027notEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027notEqual_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027notEqual_005f0.setProperty("appliedModule.modeBean.enable");
        _jspx_th_nested_0027notEqual_005f0.setValue("true");
        int _jspx_eval_nested_0027notEqual_005f0 = _jspx_th_nested_0027notEqual_005f0.doStartTag();
        if (_jspx_eval_nested_0027notEqual_005f0 != 0) {
            do {
                // Text goes into the ready handler of the first script, so it runs once the page
                // has loaded.
                out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
            } while (_jspx_th_nested_0027notEqual_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_0027notEqual_005f0.doEndTag() == 5) {
            this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f0);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f0);
        return false;
    }

    /**
     * Hidden input for appliedModule.id. A true result stops the page before the second hidden
     * field and the rest of the form are written.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedHiddenTag _jspx_th_nested_0027hidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_0027hidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027hidden_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027hidden_005f0.setProperty("appliedModule.id");
        _jspx_th_nested_0027hidden_005f0.doStartTag();
        if (_jspx_th_nested_0027hidden_005f0.doEndTag() == 5) {
            this.hiddenTagPool.reuse(_jspx_th_nested_0027hidden_005f0);
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_0027hidden_005f0);
        return false;
    }

    /**
     * Hidden input for appliedModule.type, written right after the id field with only a line break
     * between them.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedHiddenTag _jspx_th_nested_0027hidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_0027hidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027hidden_005f1.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027hidden_005f1.setProperty("appliedModule.type");
        _jspx_th_nested_0027hidden_005f1.doStartTag();
        if (_jspx_th_nested_0027hidden_005f1.doEndTag() == 5) {
            this.hiddenTagPool.reuse(_jspx_th_nested_0027hidden_005f1);
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_0027hidden_005f1);
        return false;
    }

    /**
     * Label for the name field, looked up by message key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Text input for appliedModule.name, 50 characters wide. Its styleId appliedModuleName is the
     * id validateName checks, so changing one requires changing the other.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedTextTag _jspx_th_nested_0027text_005f0 = (NestedTextTag) this.nestedTextTagPool.get(NestedTextTag.class);
        _jspx_th_nested_0027text_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027text_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027text_005f0.setProperty("appliedModule.name");
        _jspx_th_nested_0027text_005f0.setSize("50");
        _jspx_th_nested_0027text_005f0.setStyleId("appliedModuleName");
        _jspx_th_nested_0027text_005f0.doStartTag();
        if (_jspx_th_nested_0027text_005f0.doEndTag() == 5) {
            this.nestedTextTagPool.reuse(_jspx_th_nested_0027text_005f0);
            return true;
        }
        this.nestedTextTagPool.reuse(_jspx_th_nested_0027text_005f0);
        return false;
    }

    /**
     * Runs inside the opening div tag of the platform block, so its body must stay a bare
     * attribute with a leading space.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_0027equal_005f1, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_0027notEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_0027notEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027notEqual_005f1.setParent((Tag) _jspx_th_nested_0027equal_005f1);
        _jspx_th_nested_0027notEqual_005f1.setProperty("appliedModule.osBean.show");
        _jspx_th_nested_0027notEqual_005f1.setValue("true");
        int _jspx_eval_nested_0027notEqual_005f1 = _jspx_th_nested_0027notEqual_005f1.doStartTag();
        if (_jspx_eval_nested_0027notEqual_005f1 != 0) {
            do {
                // The leading space separates the attribute from the div name written just before
                // it.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_0027notEqual_005f1.doAfterBody() == 2);
        }
        if (_jspx_th_nested_0027notEqual_005f1.doEndTag() == 5) {
            this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f1);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f1);
        return false;
    }

    /**
     * Platform label shown above the OS drop-down.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_0027equal_005f1, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_0027equal_005f1);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Editable OS select. Options come from appliedModule.osBean.optionList and the selected value
     * is bound to appliedModule.osBean.os. Its onchange passes the chosen value to changeOS, which
     * ignores an empty value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_0027equal_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_0027equal_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Edit-mode OS select. It uses the same option list and property as the add-mode one but is
     * disabled and has no onchange, so the platform cannot be changed while editing.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_0027equal_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_0027equal_005f3);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
        // The disabled flag is the one attribute that sets this configuration apart from the
        // add-mode select, which is why it has a pool of its own.
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    /**
     * Label for the applied-module drop-down.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Editable applied-module select filled from appliedModule.appliedModuleList and bound to
     * appliedModule.appliedModule. The id appliedModuleList and the changeAppliedModule onchange
     * tie it to the client scripts that refill it and toggle the version blocks.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_0027equal_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this.appliedModuleSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_0027equal_005f4);
        _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
            this.appliedModuleSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
            return true;
        }
        this.appliedModuleSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
        return false;
    }

    /**
     * Disabled applied-module select for edit mode. It carries no id, so the cookie restore in
     * changeSettings cannot change it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_0027equal_005f5, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_0027equal_005f5);
        _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
        return false;
    }

    /**
     * Label for the Exchange Server version picker, looked up under the msExServer.Version key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_0027equal_005f6, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_0027equal_005f6);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Editable Exchange Server version select, bound to appliedModule.msExServer.version. Its
     * onchange calls changeMSExServerVersion with the chosen value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_0027equal_005f7, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_0027equal_005f7);
        _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
        _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
            this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
        return false;
    }

    /**
     * Disabled Exchange Server version select for edit mode, sharing the disabled-select pool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_0027equal_005f8, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_0027equal_005f8);
        _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
        _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
        return false;
    }

    /**
     * Label for the MAPI block. It reads the msExServer.Version key, the same key as the Exchange
     * Server block, so both blocks show the same label text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_0027equal_005f9, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_0027equal_005f9);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Editable Exchange Mail version select bound to appliedModule.msExMail.version, with no
     * change handler.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_0027equal_005f10, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) this.versionSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_0027equal_005f10);
        _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5) {
            this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
            return true;
        }
        this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
        return false;
    }

    /**
     * Disabled Exchange Mail version select used in edit mode.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_0027equal_005f11, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_th_nested_0027equal_005f11);
        _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
        return false;
    }

    /**
     * Label for the Hyper-V version picker, looked up under the msHyperV.Version key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_0027equal_005f12, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_0027equal_005f12);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Editable Hyper-V version select bound to appliedModule.msHyperV.version; like the MAPI
     * picker it has no onchange.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_0027equal_005f13, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) this.versionSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_0027equal_005f13);
        _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
            this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
            return true;
        }
        this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
        return false;
    }

    /**
     * Disabled Hyper-V version select used in edit mode.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_0027equal_005f14, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_0027equal_005f14);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    /**
     * Label for the VMware version picker, looked up under the vmware.Version key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_0027equal_005f15, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_0027equal_005f15);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Editable VMware version select. Its onchange calls changeVMwareVersion with the selected
     * value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_0027equal_005f16, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_0027equal_005f16);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
            this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    /**
     * Disabled VMware version select used in edit mode.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_0027equal_005f17, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) _jspx_th_nested_0027equal_005f17);
        _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
        _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5) {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
        return false;
    }

    /**
     * Heading over the three mode radios in the PREEMPTED block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_0027equal_005f18, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_0027equal_005f18);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Text written after the prepend radio and a non-breaking space.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_0027equal_005f19, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_0027equal_005f19);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Text written after the append radio and a non-breaking space.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_0027equal_005f20, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_0027equal_005f20);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Text written after the override radio; no line break follows it inside the block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_0027equal_005f21, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_0027equal_005f21);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Writes computerName.show as the second argument of setVisible in the ready handler, so the
     * written value becomes script code rather than quoted text.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_0027write_005f1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_0027write_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027write_005f1.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027write_005f1.setProperty("computerName.show");
        _jspx_th_nested_0027write_005f1.doStartTag();
        if (_jspx_th_nested_0027write_005f1.doEndTag() == 5) {
            this.writeTagPool.reuse(_jspx_th_nested_0027write_005f1);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_0027write_005f1);
        return false;
    }

    /**
     * The body, written only when computerName.enable is not true, disables the computer-name
     * input on page load. setEnableSchedule can still change the field's value afterwards.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_0027notEqual_005f6 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_0027notEqual_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027notEqual_005f6.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027notEqual_005f6.setProperty("computerName.enable");
        _jspx_th_nested_0027notEqual_005f6.setValue("true");
        int _jspx_eval_nested_0027notEqual_005f6 = _jspx_th_nested_0027notEqual_005f6.doStartTag();
        if (_jspx_eval_nested_0027notEqual_005f6 != 0) {
            do {
                // Emitted into the ready handler of the schedule script, after the setVisible call
                // for the computer-name block.
                out.write("\r\n\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
            } while (_jspx_th_nested_0027notEqual_005f6.doAfterBody() == 2);
        }
        if (_jspx_th_nested_0027notEqual_005f6.doEndTag() == 5) {
            this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f6);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_0027notEqual_005f6);
        return false;
    }

    /**
     * Title text of the switch row that holds the schedule on/off checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.backupSchedule.Desc");
        _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Writes the hide attribute into the #scheduleList div when enable equals the string false.
     * The caller has already written a space after the id, so the body needs no leading space,
     * unlike the other hide attributes.
     */
    private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_0027equal_005f16 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_0027equal_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_0027equal_005f16.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_0027equal_005f16.setProperty("enable");
        _jspx_th_nested_0027equal_005f16.setValue("false");
        int _jspx_eval_nested_0027equal_005f16 = _jspx_th_nested_0027equal_005f16.doStartTag();
        if (_jspx_eval_nested_0027equal_005f16 != 0) {
            do {
                out.write("style=\"display:none\"");
            } while (_jspx_th_nested_0027equal_005f16.doAfterBody() == 2);
        }
        if (_jspx_th_nested_0027equal_005f16.doEndTag() == 5) {
            this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f16);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_0027equal_005f16);
        return false;
    }

    /**
     * Heading placed above the included list table.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.backupSchedule.ExistingSchedules");
        _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Label for the computer-name input.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.backupSchedule.ComputerName");
        _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Computer-name input from the privilege-aware text tag, 50 characters wide. Its id
     * scheduleComputerName is what setEnableSchedule fills with * or clears, and what the
     * notEqual_6 script disables.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_0027root_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) this.computerNameTextPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_nested_0027root_005f0);
        _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
        _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("scheduleComputerName");
        _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
            this.computerNameTextPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
            return true;
        }
        this.computerNameTextPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
        return false;
    }
}

/*
 * Renders the Oracle database part of a backup-value settings form as an HTML fragment, reading
 * every value from a bean found under the name EditGeneralBean and its nested oracle property.
 * _jspInit creates one tag-handler pool per tag kind and attribute set, _jspService runs the tags
 * in a fixed nesting (root bean, then the oracle property, then conditional blocks and fields),
 * and _jspDestroy releases those pools. Most leaf tags run in private render helpers that take the
 * enclosing tag as parent and return true when a tag ends the page, which makes _jspService return
 * at once. Inline jQuery script is written as well, so the browser can swap option lists and
 * version blocks after load.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A page servlet: the container calls _jspInit once, _jspService once per request and _jspDestroy
 * at shutdown, and getDependants lets it read the recorded included pages. All per-request state
 * lives in locals and the PageContext, while the pool fields are shared by all requests to this
 * instance.
 */
public final class editOracleTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Shared by every instance; set once in the static block and used to hand out a PageContext at
     * the start of each request and release it in the finally block.
     */
    private static final JspFactory _jspxFactory;
    /**
     * Maps each included page path to the timestamp recorded for it, which the runtime can compare
     * to notice that a dependency changed. Filled with exactly two entries in the static block and
     * returned as is by getDependants.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Each pool below holds reusable handlers of one tag class used with one fixed set of
     * attributes. A handler is taken with get, given a page context, parent and attributes, run,
     * and handed back with reuse, so requests do not build new handler objects each time.
     */
    private TagHandlerPool defineTagPool;
    private TagHandlerPool nestedRootTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool nestedWriteTagPool;
    private TagHandlerPool nestedEqualTagPool;
    private TagHandlerPool nestedNotEqualTagPool;
    private TagHandlerPool nestedHiddenTagPool;
    private TagHandlerPool nestedTextTagPool;
    /**
     * The four SelectTag pools differ by the attributes their handlers receive: onchange only,
     * disabled only, styleId plus onchange, or none of these. Each render helper takes from the
     * pool that matches the attributes it sets and must return the handler to that same pool.
     */
    private TagHandlerPool selectOnchangeTagPool;
    private TagHandlerPool selectDisabledTagPool;
    private TagHandlerPool selectStyleIdOnchangeTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool nestedRadioTagPool;
    /**
     * Pools for the privilege-aware text and password tags of the nestedpriv library, used by the
     * login ID, host, port, SID and password fields.
     */
    private TagHandlerPool privTextTagPool;
    private TagHandlerPool privPasswordTagPool;
    /**
     * Taken from the application's JSP context in _jspInit.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Taken from the servlet config in _jspInit, alongside the pools.
     */
    private InstanceManager _jsp_instancemanager;

    /**
     * Returns the static map itself, not a copy, so callers see the two entries put there by the
     * static block.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once before any request and creates all sixteen pools from the same servlet config, so
     * _jspService and the helpers can use every pool field without null checks.
     */
    public void _jspInit() {
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectDisabledTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectStyleIdOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.privPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory comes from the JspApplicationContext of this servlet's context,
        // looked up through the static factory.
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                .getExpressionFactory();
        // Fetched last, after the pools; nothing in _jspService depends on the order of these
        // assignments.
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases each of the sixteen pools created in _jspInit, in the same order, freeing their
     * pooled handlers; the expression factory and instance manager are left as they are.
     */
    public void _jspDestroy() {
        this.defineTagPool.release();
        this.nestedRootTagPool.release();
        this.nestedPropertyTagPool.release();
        this.messageTagPool.release();
        this.nestedWriteTagPool.release();
        this.nestedEqualTagPool.release();
        this.nestedNotEqualTagPool.release();
        this.nestedHiddenTagPool.release();
        this.nestedTextTagPool.release();
        this.selectOnchangeTagPool.release();
        this.selectDisabledTagPool.release();
        this.selectStyleIdOnchangeTagPool.release();
        this.selectTagPool.release();
        this.nestedRadioTagPool.release();
        this.privTextTagPool.release();
        this.privPasswordTagPool.release();
    }

    /**
     * Writes the whole fragment for one request. The define tag exposes the bean, the nested root
     * tag makes EditGeneralBean the base, and the nested property tag steps into its oracle
     * property, so inner tags name paths relative to it: appliedModule.type resolves to
     * EditGeneralBean.oracle.appliedModule.type. Whenever a tag's doEndTag returns 5
     * (Tag.SKIP_PAGE), its handler goes back to the pool and the method returns, and the finally
     * block releases the page context.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        // out starts as the page writer, is replaced by a BodyContent while a tag buffers its body
        // and is restored by popBody; jspOut keeps the page writer for the error path in the catch
        // block.
        Object out = null;
        Object page = this;
        // Held apart from out so the catch block flushes or clears the page writer even if out
        // points at a pushed BodyContent when the throwable occurs.
        JspWriter jspOut = null;
        PageContext pageContext = null;
        try {
            // The content type and charset are set before the page context and its writer exist,
            // so they apply to everything this method writes.
            response.setContentType("text/html; charset=utf-8");
            // Arguments after request and response: no error page URL, a session is needed, a
            // buffer of 8192 bytes and autoflush on. A non-zero buffer is what lets the catch
            // block clear unsent output.
            pageContext = editOracleTop_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            jspOut = (JspWriter) out;
            ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Looks up the bean named EditGeneralBean and stores it under the id EditTabsBean with
            // the declared type. The tag has no body, so doStartTag's result is not examined and
            // only doEndTag can stop the page.
            DefineTag defineTag = null;
            defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
            defineTag.setPageContext(pageContext);
            defineTag.setParent(null);
            defineTag.setId("EditTabsBean");
            defineTag.setName("EditGeneralBean");
            defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
            defineTag.doStartTag();
            // 5 is Tag.SKIP_PAGE; the handler is returned to its pool before returning so the pool
            // keeps its instance.
            if (defineTag.doEndTag() == 5) {
                this.defineTagPool.reuse(defineTag);
                return;
            }
            this.defineTagPool.reuse(defineTag);
            // findAttribute searches the page, request, session and application scopes in turn and
            // finds the attribute the define tag has just stored.
            final EditGeneralBean editTabsBean = (EditGeneralBean) pageContext.findAttribute("EditTabsBean");
            ((JspWriter) out).write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
            // The root tag has no parent; every nested tag inside gets a parent chain leading back
            // to it, which is how the nested library builds full property paths.
            final NestedRootTag rootTag = (NestedRootTag) this.nestedRootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            rootTag.setName("EditGeneralBean");
            // The start result is kept because it decides both whether a body buffer is pushed now
            // and whether one must be popped after the loop.
            final int rootEval = rootTag.doStartTag();
            // doStartTag codes: 0 (SKIP_BODY) drops the body and goes straight to doEndTag, 1
            // (EVAL_BODY_INCLUDE) writes the body into the current writer, and any other value
            // asks for buffered evaluation.
            if (rootEval != 0) {
                // For buffered evaluation a BodyContent is pushed, handed to the tag and
                // initialised before the first pass, so the body's output collects there instead
                // of in the page writer.
                if (rootEval != 1) {
                    out = pageContext.pushBody();
                    rootTag.setBodyContent((BodyContent) out);
                    rootTag.doInitBody();
                }
                // The body runs once and repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
                // The three characters written first are a carriage return, a line feed and a tab.
                do {
                    ((JspWriter) out).write(13);
                    ((JspWriter) out).write(10);
                    ((JspWriter) out).write(9);
                    // Steps the nesting into the oracle property of the root bean; its parent must
                    // be the root tag, otherwise the relative paths below would not resolve
                    // against EditGeneralBean.
                    final NestedPropertyTag oracleTag = (NestedPropertyTag) this.nestedPropertyTagPool.get(NestedPropertyTag.class);
                    oracleTag.setPageContext(pageContext);
                    oracleTag.setParent(rootTag);
                    oracleTag.setProperty("oracle");
                    // As with the root tag, the start result is kept so the pop after the loop
                    // matches the push done here.
                    final int oracleEval = oracleTag.doStartTag();
                    // A result of 0 skips the whole oracle body, so none of the script, labels or
                    // fields are written, and control moves on to doEndTag.
                    if (oracleEval != 0) {
                        // Push only for buffered evaluation; the matching pop after the loop uses
                        // the same test so the writer stack stays balanced.
                        if (oracleEval != 1) {
                            out = pageContext.pushBody();
                            oracleTag.setBodyContent((BodyContent) out);
                            oracleTag.doInitBody();
                        }
                        // Everything up to the SID field is one pass of the oracle body. The
                        // helpers read the current writer from the page context, so they write
                        // into the pushed buffer whenever one is active.
                        do {
                            ((JspWriter) out).write("\r\n\t\t<h2>");
                            // The heading is a localized message. Like every helper call here, a
                            // true result means a tag ended the page and nothing more may be
                            // written.
                            if (this.renderOracleHeading(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("</h2>\r\n\t\t");
                            ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            ((JspWriter) out).write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                            // Writes the current appliedModule.appliedModule value as the second
                            // argument of the cookie call inside the document-ready handler, so
                            // the browser receives the module selected when the page was built.
                            if (this.renderAppliedModuleValue(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("\");\r\n\t\t");
                            // Tests appliedModule.type against the name of the DEFAULT value type;
                            // the body written on a match is only line breaks and tabs inside the
                            // script.
                            final NestedEqualTag defaultTypeScriptTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            defaultTypeScriptTag.setPageContext(pageContext);
                            defaultTypeScriptTag.setParent(oracleTag);
                            defaultTypeScriptTag.setProperty("appliedModule.type");
                            defaultTypeScriptTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            // A non-zero start means the values are equal and the body runs once;
                            // the do-while repeats only if doAfterBody asks again.
                            if (defaultTypeScriptTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n\t\t");
                                    ((JspWriter) out).write("\r\n\t\t");
                                    ((JspWriter) out).write("\r\n\t\t");
                                } while (defaultTypeScriptTag.doAfterBody() == 2);
                            }
                            // doEndTag runs whether or not the body ran, because it is where
                            // SKIP_PAGE is reported; the handler is returned to the pool on both
                            // branches.
                            if (defaultTypeScriptTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(defaultTypeScriptTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(defaultTypeScriptTag);
                            ((JspWriter) out).write("\r\n\t\t");
                            // Written inside the document-ready callback, so when the mode is not
                            // enabled the prepend, append and override radios rendered further
                            // down already exist by the time the disable calls run.
                            if (this.renderModeDisableScript(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write(
                                    "\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                            ((JspWriter) out).print(Policy.OS.WINDOWS.getName());
                            ((JspWriter) out).write("\") {\r\n\t\t\t");
                            // changeOS returns at once on an empty value; otherwise it empties the
                            // appliedModuleList select and appends options for the OS whose name
                            // matches. Each entry of the Windows type list becomes one append
                            // call: an option with value v and key k gives
                            // $("#appliedModuleList").append('<option value="v">k</option>');,
                            // where the character codes 34 and 62 write the closing quote and the
                            // greater-than sign.
                            for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM")) {
                                ((JspWriter) out).write(
                                        "\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                ((JspWriter) out).print(option.getValue());
                                ((JspWriter) out).write(34);
                                ((JspWriter) out).write(62);
                                ((JspWriter) out).print(option.getKey());
                                ((JspWriter) out).write("</option>');\r\n\t\t\t");
                            }
                            ((JspWriter) out).write("\r\n\t\t} else if (value == \"");
                            ((JspWriter) out).print(Policy.OS.MAC.getName());
                            ((JspWriter) out).write("\") {\r\n\t\t\t");
                            // Same output shape as the Windows loop, taken from the Mac type list,
                            // which needs only the request.
                            for (SelectOption option : EditUser.getMacTypeList(request)) {
                                ((JspWriter) out).write(
                                        "\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                ((JspWriter) out).print(option.getValue());
                                ((JspWriter) out).write(34);
                                ((JspWriter) out).write(62);
                                ((JspWriter) out).print(option.getKey());
                                ((JspWriter) out).write("</option>');\r\n\t\t\t");
                            }
                            ((JspWriter) out).write("\r\n\t\t} else if (value == \"");
                            ((JspWriter) out).print(Policy.OS.LINUX.getName());
                            ((JspWriter) out).write("\") {\r\n\t\t\t");
                            // Linux list, same shape. A value matching none of the three OS names
                            // leaves the list empty, and the val call that follows still runs.
                            // changeOS then selects FILE and hides all four version blocks.
                            // changeAppliedModule shows only the block whose module name equals
                            // the value, hides all four for any other value, and passes the value
                            // to changeSettings. validateName returns false when validateFieldByID
                            // rejects the field with id appliedModuleName.
                            for (SelectOption option : EditUser.getLinuxTypeList(request)) {
                                ((JspWriter) out).write(
                                        "\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                ((JspWriter) out).print(option.getValue());
                                ((JspWriter) out).write(34);
                                ((JspWriter) out).write(62);
                                ((JspWriter) out).print(option.getKey());
                                ((JspWriter) out).write("</option>');\r\n\t\t\t");
                            }
                            ((JspWriter) out).write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                            ((JspWriter) out).print("FILE");
                            ((JspWriter) out).write(
                                    "');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                            ((JspWriter) out).print("Microsoft Exchange Server");
                            ((JspWriter) out).write(
                                    "\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            ((JspWriter) out).print("Microsoft Exchange Mail (MAPI)");
                            ((JspWriter) out).write(
                                    "\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            ((JspWriter) out).print("Microsoft Windows Virtualization");
                            ((JspWriter) out).write(
                                    "\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            ((JspWriter) out).print("VMware Virtualization");
                            ((JspWriter) out).write(
                                    "\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                            // The applied module id is posted through a hidden input, since no
                            // visible field edits it.
                            if (this.renderAppliedModuleIdHidden(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write(13);
                            ((JspWriter) out).write(10);
                            // The type is posted as a hidden input too; it is the same property
                            // the DEFAULT and PREEMPTED tests below compare.
                            if (this.renderAppliedModuleTypeHidden(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("\r\n\r\n");
                            // Name label and text field; the field's styleId appliedModuleName is
                            // the id that validateName in the script checks.
                            if (this.renderNameLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("<br>\r\n");
                            // The text field is bound to appliedModule.name with size 50.
                            if (this.renderNameField(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write(13);
                            ((JspWriter) out).write(10);
                            // The platform section exists only for DEFAULT-type modules; PREEMPTED
                            // ones get the mode radios further down instead, and a type matching
                            // neither gets neither block.
                            final NestedEqualTag defaultTypeTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            defaultTypeTag.setPageContext(pageContext);
                            defaultTypeTag.setParent(oracleTag);
                            defaultTypeTag.setProperty("appliedModule.type");
                            defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            // The wrapper div is opened inside the body, so its closing tag must
                            // also be written inside the body, as it is at the end of the loop.
                            if (defaultTypeTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n<div");
                                    // Adds display:none to the wrapper div unless
                                    // appliedModule.osBean.show equals "true", so the platform
                                    // markup is still sent but starts hidden.
                                    if (this.renderPlatformHiddenStyle(defaultTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                                    // The label's parent is the DEFAULT-type test, not the oracle
                                    // tag; nested lookups still find the oracle level through the
                                    // parent chain.
                                    if (this.renderPlatformLabel(defaultTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // Two separate equality tests on mode: "add" gives an editable
                                    // select whose onchange calls changeOS, and "edit" gives the
                                    // same select disabled. For example, with mode "edit" the
                                    // first test skips its body and the second writes the disabled
                                    // select; a mode with any other value writes no platform
                                    // select.
                                    final NestedEqualTag platformAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    platformAddTag.setPageContext(pageContext);
                                    platformAddTag.setParent(defaultTypeTag);
                                    platformAddTag.setProperty("mode");
                                    platformAddTag.setValue("add");
                                    if (platformAddTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n<div class=\"cbs-dropdown\">");
                                            if (this.renderPlatformSelect(platformAddTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (platformAddTag.doAfterBody() == 2);
                                    }
                                    // As with every condition tag, doEndTag is checked even when
                                    // the body was skipped.
                                    if (platformAddTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(platformAddTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(platformAddTag);
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                    // The edit-mode select is bound to the same properties;
                                    // browsers do not submit disabled controls, so in edit mode
                                    // this select does not post the OS value.
                                    final NestedEqualTag platformEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    platformEditTag.setPageContext(pageContext);
                                    platformEditTag.setParent(defaultTypeTag);
                                    platformEditTag.setProperty("mode");
                                    platformEditTag.setValue("edit");
                                    if (platformEditTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n<div class=\"cbs-dropdown\">");
                                            if (this.renderPlatformSelectDisabled(platformEditTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (platformEditTag.doAfterBody() == 2);
                                    }
                                    // Returning the handler before the wrapper div is closed keeps
                                    // the pool intact even on the SKIP_PAGE path.
                                    if (platformEditTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(platformEditTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(platformEditTag);
                                    ((JspWriter) out).write("\r\n</div>\r\n");
                                } while (defaultTypeTag.doAfterBody() == 2);
                            }
                            if (defaultTypeTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(defaultTypeTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(defaultTypeTag);
                            ((JspWriter) out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // Applied module label and select, again split by mode. The add-mode
                            // select gets the id appliedModuleList, the element changeOS empties
                            // and refills, and its onchange calls changeAppliedModule.
                            if (this.renderAppliedModuleLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("<br>\r\n");
                            // The parent is the oracle tag again, since this block sits outside
                            // the DEFAULT-type test and is written for every type.
                            final NestedEqualTag appliedModuleAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            appliedModuleAddTag.setPageContext(pageContext);
                            appliedModuleAddTag.setParent(oracleTag);
                            appliedModuleAddTag.setProperty("mode");
                            appliedModuleAddTag.setValue("add");
                            if (appliedModuleAddTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (this.renderAppliedModuleSelect(appliedModuleAddTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("</div>\r\n");
                                } while (appliedModuleAddTag.doAfterBody() == 2);
                            }
                            if (appliedModuleAddTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(appliedModuleAddTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(appliedModuleAddTag);
                            ((JspWriter) out).write(13);
                            ((JspWriter) out).write(10);
                            // The edit-mode select is disabled and is given no styleId here,
                            // unlike the add-mode one.
                            final NestedEqualTag appliedModuleEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            appliedModuleEditTag.setPageContext(pageContext);
                            appliedModuleEditTag.setParent(oracleTag);
                            appliedModuleEditTag.setProperty("mode");
                            appliedModuleEditTag.setValue("edit");
                            if (appliedModuleEditTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (this.renderAppliedModuleSelectDisabled(appliedModuleEditTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("</div>\r\n");
                                } while (appliedModuleEditTag.doAfterBody() == 2);
                            }
                            if (appliedModuleEditTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(appliedModuleEditTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(appliedModuleEditTag);
                            ((JspWriter) out).write("\r\n\r\n");
                            // The four version blocks are written only when
                            // appliedModule.selectVersion equals "true". Each div id matches a
                            // name passed to setVisible in the script, and its starting visibility
                            // comes from a not-equal test: with the module set to VMware
                            // Virtualization, the other three divs get display:none and only
                            // vmwareVersion shows.
                            final NestedEqualTag selectVersionTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            selectVersionTag.setPageContext(pageContext);
                            selectVersionTag.setParent(oracleTag);
                            selectVersionTag.setProperty("appliedModule.selectVersion");
                            selectVersionTag.setValue("true");
                            // When the test fails, none of the four divs exist in the page at all,
                            // rather than existing hidden.
                            if (selectVersionTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n<div id=\"msExServerVersion\"");
                                    // Compares the module with the same literal that
                                    // changeAppliedModule compares in the script, so the server's
                                    // first rendering and later client changes agree on which
                                    // block is visible; changing one string without the other
                                    // breaks that agreement.
                                    final NestedNotEqualTag msExServerHiddenTag = (NestedNotEqualTag) this.nestedNotEqualTagPool
                                            .get(NestedNotEqualTag.class);
                                    msExServerHiddenTag.setPageContext(pageContext);
                                    msExServerHiddenTag.setParent(selectVersionTag);
                                    msExServerHiddenTag.setProperty("appliedModule.appliedModule");
                                    msExServerHiddenTag.setValue("Microsoft Exchange Server");
                                    // The body only writes the style attribute into the open div
                                    // tag, which is closed right after doEndTag.
                                    if (msExServerHiddenTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write(" style=\"display:none\"");
                                        } while (msExServerHiddenTag.doAfterBody() == 2);
                                    }
                                    if (msExServerHiddenTag.doEndTag() == 5) {
                                        this.nestedNotEqualTagPool.reuse(msExServerHiddenTag);
                                        return;
                                    }
                                    this.nestedNotEqualTagPool.reuse(msExServerHiddenTag);
                                    ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Version label for the Exchange Server block, parented to the
                                    // selectVersion test.
                                    if (this.renderMsExServerVersionLabel(selectVersionTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // Add mode gives a select whose onchange calls
                                    // changeMSExServerVersion; edit mode, below, gives the same
                                    // list disabled.
                                    final NestedEqualTag msExServerAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msExServerAddTag.setPageContext(pageContext);
                                    msExServerAddTag.setParent(selectVersionTag);
                                    msExServerAddTag.setProperty("mode");
                                    msExServerAddTag.setValue("add");
                                    if (msExServerAddTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsExServerVersionSelect(msExServerAddTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msExServerAddTag.doAfterBody() == 2);
                                    }
                                    if (msExServerAddTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msExServerAddTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msExServerAddTag);
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                    // Any mode other than "add" or "edit" leaves this block with
                                    // only its label.
                                    final NestedEqualTag msExServerEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msExServerEditTag.setPageContext(pageContext);
                                    msExServerEditTag.setParent(selectVersionTag);
                                    msExServerEditTag.setProperty("mode");
                                    msExServerEditTag.setValue("edit");
                                    if (msExServerEditTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsExServerVersionSelectDisabled(msExServerEditTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msExServerEditTag.doAfterBody() == 2);
                                    }
                                    if (msExServerEditTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msExServerEditTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msExServerEditTag);
                                    ((JspWriter) out).write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                                    // Same pattern for the Exchange Mail block; the div id
                                    // msExMailVersion is the one setVisible toggles in the script.
                                    final NestedNotEqualTag msExMailHiddenTag = (NestedNotEqualTag) this.nestedNotEqualTagPool
                                            .get(NestedNotEqualTag.class);
                                    msExMailHiddenTag.setPageContext(pageContext);
                                    msExMailHiddenTag.setParent(selectVersionTag);
                                    msExMailHiddenTag.setProperty("appliedModule.appliedModule");
                                    msExMailHiddenTag.setValue("Microsoft Exchange Mail (MAPI)");
                                    if (msExMailHiddenTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write(" style=\"display:none\"");
                                        } while (msExMailHiddenTag.doAfterBody() == 2);
                                    }
                                    if (msExMailHiddenTag.doEndTag() == 5) {
                                        this.nestedNotEqualTagPool.reuse(msExMailHiddenTag);
                                        return;
                                    }
                                    this.nestedNotEqualTagPool.reuse(msExMailHiddenTag);
                                    ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // This label uses the same message key as the Exchange Server
                                    // label.
                                    if (this.renderMsExMailVersionLabel(selectVersionTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // The add-mode mail select sets neither onchange nor disabled,
                                    // so its helper uses the plain select pool.
                                    final NestedEqualTag msExMailAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msExMailAddTag.setPageContext(pageContext);
                                    msExMailAddTag.setParent(selectVersionTag);
                                    msExMailAddTag.setProperty("mode");
                                    msExMailAddTag.setValue("add");
                                    if (msExMailAddTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsExMailVersionSelect(msExMailAddTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msExMailAddTag.doAfterBody() == 2);
                                    }
                                    if (msExMailAddTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msExMailAddTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msExMailAddTag);
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                    // Edit mode shows the mail version list disabled.
                                    final NestedEqualTag msExMailEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msExMailEditTag.setPageContext(pageContext);
                                    msExMailEditTag.setParent(selectVersionTag);
                                    msExMailEditTag.setProperty("mode");
                                    msExMailEditTag.setValue("edit");
                                    if (msExMailEditTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsExMailVersionSelectDisabled(msExMailEditTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msExMailEditTag.doAfterBody() == 2);
                                    }
                                    if (msExMailEditTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msExMailEditTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msExMailEditTag);
                                    ((JspWriter) out).write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                                    // Hyper-V block; visible at first only when the module equals
                                    // the literal Microsoft Windows Virtualization.
                                    final NestedNotEqualTag msHyperVHiddenTag = (NestedNotEqualTag) this.nestedNotEqualTagPool
                                            .get(NestedNotEqualTag.class);
                                    msHyperVHiddenTag.setPageContext(pageContext);
                                    msHyperVHiddenTag.setParent(selectVersionTag);
                                    msHyperVHiddenTag.setProperty("appliedModule.appliedModule");
                                    msHyperVHiddenTag.setValue("Microsoft Windows Virtualization");
                                    if (msHyperVHiddenTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write(" style=\"display:none\"");
                                        } while (msHyperVHiddenTag.doAfterBody() == 2);
                                    }
                                    if (msHyperVHiddenTag.doEndTag() == 5) {
                                        this.nestedNotEqualTagPool.reuse(msHyperVHiddenTag);
                                        return;
                                    }
                                    this.nestedNotEqualTagPool.reuse(msHyperVHiddenTag);
                                    ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Version label with its own message key for this block.
                                    if (this.renderMsHyperVVersionLabel(selectVersionTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // The add-mode Hyper-V select sets no onchange, so selecting a
                                    // version here calls no script function.
                                    final NestedEqualTag msHyperVAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msHyperVAddTag.setPageContext(pageContext);
                                    msHyperVAddTag.setParent(selectVersionTag);
                                    msHyperVAddTag.setProperty("mode");
                                    msHyperVAddTag.setValue("add");
                                    if (msHyperVAddTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsHyperVVersionSelect(msHyperVAddTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msHyperVAddTag.doAfterBody() == 2);
                                    }
                                    if (msHyperVAddTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msHyperVAddTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msHyperVAddTag);
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                    // Edit mode shows the Hyper-V version list disabled.
                                    final NestedEqualTag msHyperVEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    msHyperVEditTag.setPageContext(pageContext);
                                    msHyperVEditTag.setParent(selectVersionTag);
                                    msHyperVEditTag.setProperty("mode");
                                    msHyperVEditTag.setValue("edit");
                                    if (msHyperVEditTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderMsHyperVVersionSelectDisabled(msHyperVEditTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (msHyperVEditTag.doAfterBody() == 2);
                                    }
                                    if (msHyperVEditTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(msHyperVEditTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(msHyperVEditTag);
                                    ((JspWriter) out).write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                                    // VMware block; hidden unless the module equals the literal
                                    // VMware Virtualization.
                                    final NestedNotEqualTag vmwareHiddenTag = (NestedNotEqualTag) this.nestedNotEqualTagPool
                                            .get(NestedNotEqualTag.class);
                                    vmwareHiddenTag.setPageContext(pageContext);
                                    vmwareHiddenTag.setParent(selectVersionTag);
                                    vmwareHiddenTag.setProperty("appliedModule.appliedModule");
                                    vmwareHiddenTag.setValue("VMware Virtualization");
                                    if (vmwareHiddenTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write(" style=\"display:none\"");
                                        } while (vmwareHiddenTag.doAfterBody() == 2);
                                    }
                                    if (vmwareHiddenTag.doEndTag() == 5) {
                                        this.nestedNotEqualTagPool.reuse(vmwareHiddenTag);
                                        return;
                                    }
                                    this.nestedNotEqualTagPool.reuse(vmwareHiddenTag);
                                    ((JspWriter) out).write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Version label with its own message key for this block.
                                    if (this.renderVmwareVersionLabel(selectVersionTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // Add mode gives a select whose onchange calls
                                    // changeVMwareVersion.
                                    final NestedEqualTag vmwareAddTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    vmwareAddTag.setPageContext(pageContext);
                                    vmwareAddTag.setParent(selectVersionTag);
                                    vmwareAddTag.setProperty("mode");
                                    vmwareAddTag.setValue("add");
                                    if (vmwareAddTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderVmwareVersionSelect(vmwareAddTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (vmwareAddTag.doAfterBody() == 2);
                                    }
                                    if (vmwareAddTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(vmwareAddTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(vmwareAddTag);
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                    // Edit mode shows the VMware version list disabled.
                                    final NestedEqualTag vmwareEditTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    vmwareEditTag.setPageContext(pageContext);
                                    vmwareEditTag.setParent(selectVersionTag);
                                    vmwareEditTag.setProperty("mode");
                                    vmwareEditTag.setValue("edit");
                                    if (vmwareEditTag.doStartTag() != 0) {
                                        do {
                                            ((JspWriter) out).write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this.renderVmwareVersionSelectDisabled(vmwareEditTag, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter) out).write("</div>\r\n");
                                        } while (vmwareEditTag.doAfterBody() == 2);
                                    }
                                    if (vmwareEditTag.doEndTag() == 5) {
                                        this.nestedEqualTagPool.reuse(vmwareEditTag);
                                        return;
                                    }
                                    this.nestedEqualTagPool.reuse(vmwareEditTag);
                                    ((JspWriter) out).write("\r\n</div>\r\n");
                                } while (selectVersionTag.doAfterBody() == 2);
                            }
                            // Ends the selectVersion test after all four blocks; its handler is
                            // returned on both branches like the others.
                            if (selectVersionTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(selectVersionTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(selectVersionTag);
                            ((JspWriter) out).write(13);
                            ((JspWriter) out).write(10);
                            // PREEMPTED-type modules get three radios bound to
                            // appliedModule.modeBean.mode, one per ValueMode name, with the style
                            // ids prepend, append and override that the disable script targets.
                            // The radio whose value equals the current mode is written checked.
                            final NestedEqualTag preemptedTypeTag = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            preemptedTypeTag.setPageContext(pageContext);
                            preemptedTypeTag.setParent(oracleTag);
                            preemptedTypeTag.setProperty("appliedModule.type");
                            preemptedTypeTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            if (preemptedTypeTag.doStartTag() != 0) {
                                do {
                                    ((JspWriter) out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this.renderModeLabel(preemptedTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // The radio tag has no body, so only doEndTag's result
                                    // matters; the label follows as a separate message after a
                                    // non-breaking space.
                                    final NestedRadioTag prependRadio = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    prependRadio.setPageContext(pageContext);
                                    prependRadio.setParent(preemptedTypeTag);
                                    prependRadio.setProperty("appliedModule.modeBean.mode");
                                    prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    prependRadio.setStyleId("prepend");
                                    // The start result is not examined, since there is no body to
                                    // evaluate.
                                    prependRadio.doStartTag();
                                    if (prependRadio.doEndTag() == 5) {
                                        this.nestedRadioTagPool.reuse(prependRadio);
                                        return;
                                    }
                                    this.nestedRadioTagPool.reuse(prependRadio);
                                    ((JspWriter) out).write("&nbsp;");
                                    if (this.renderPrependLabel(preemptedTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // Append radio, same property, so the three form one group and
                                    // at most one is submitted.
                                    final NestedRadioTag appendRadio = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    appendRadio.setPageContext(pageContext);
                                    appendRadio.setParent(preemptedTypeTag);
                                    appendRadio.setProperty("appliedModule.modeBean.mode");
                                    appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    appendRadio.setStyleId("append");
                                    appendRadio.doStartTag();
                                    if (appendRadio.doEndTag() == 5) {
                                        this.nestedRadioTagPool.reuse(appendRadio);
                                        return;
                                    }
                                    this.nestedRadioTagPool.reuse(appendRadio);
                                    ((JspWriter) out).write("&nbsp;");
                                    if (this.renderAppendLabel(preemptedTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write("<br>\r\n");
                                    // Override radio, the last of the group; its id override is
                                    // the third one the disable script targets.
                                    final NestedRadioTag overrideRadio = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    overrideRadio.setPageContext(pageContext);
                                    overrideRadio.setParent(preemptedTypeTag);
                                    overrideRadio.setProperty("appliedModule.modeBean.mode");
                                    overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    overrideRadio.setStyleId("override");
                                    overrideRadio.doStartTag();
                                    if (overrideRadio.doEndTag() == 5) {
                                        this.nestedRadioTagPool.reuse(overrideRadio);
                                        return;
                                    }
                                    this.nestedRadioTagPool.reuse(overrideRadio);
                                    ((JspWriter) out).write("&nbsp;");
                                    if (this.renderOverrideLabel(preemptedTypeTag, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter) out).write(13);
                                    ((JspWriter) out).write(10);
                                } while (preemptedTypeTag.doAfterBody() == 2);
                            }
                            // Ends the PREEMPTED block; the connection fields below are written
                            // for every type.
                            if (preemptedTypeTag.doEndTag() == 5) {
                                this.nestedEqualTagPool.reuse(preemptedTypeTag);
                                return;
                            }
                            this.nestedEqualTagPool.reuse(preemptedTypeTag);
                            ((JspWriter) out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            ((JspWriter) out).write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                            // Connection fields follow in order: login ID, password, then host and
                            // port side by side in a two-row table, then SID.
                            if (this.renderLoginIdLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("<br>\r\n");
                            // The login ID field uses the privilege-aware text tag and passes it
                            // the write privilege name for Oracle database server settings. Sizes
                            // are strings: 50 here, 40 for host, 7 for port and 50 for SID.
                            final TextTag loginIdText = (TextTag) this.privTextTagPool.get(TextTag.class);
                            loginIdText.setPageContext(pageContext);
                            loginIdText.setParent(oracleTag);
                            loginIdText.setProperty("loginID");
                            loginIdText.setSize("50");
                            loginIdText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer
                                    .getWriteName());
                            loginIdText.doStartTag();
                            if (loginIdText.doEndTag() == 5) {
                                this.privTextTagPool.reuse(loginIdText);
                                return;
                            }
                            this.privTextTagPool.reuse(loginIdText);
                            ((JspWriter) out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // Password label with its own message key, parented to the oracle tag.
                            if (this.renderPasswordLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("<br>\r\n");
                            // The password field is written disabled, so browsers do not include
                            // it in the form submission.
                            if (this.renderPasswordField(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write(
                                    "\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                            // First table row holds the host and port labels in two cells; the
                            // second row holds the matching fields.
                            if (this.renderHostLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("</td>\r\n\t\t<td>");
                            if (this.renderPortLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                            // Host field, with the same write privilege name as the other
                            // connection fields.
                            final TextTag hostText = (TextTag) this.privTextTagPool.get(TextTag.class);
                            hostText.setPageContext(pageContext);
                            hostText.setParent(oracleTag);
                            hostText.setProperty("host");
                            hostText.setSize("40");
                            hostText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer
                                    .getWriteName());
                            hostText.doStartTag();
                            if (hostText.doEndTag() == 5) {
                                this.privTextTagPool.reuse(hostText);
                                return;
                            }
                            this.privTextTagPool.reuse(hostText);
                            ((JspWriter) out).write("</td>\r\n\t\t<td>");
                            // Port field, size 7, same write privilege name.
                            final TextTag portText = (TextTag) this.privTextTagPool.get(TextTag.class);
                            portText.setPageContext(pageContext);
                            portText.setParent(oracleTag);
                            portText.setProperty("port");
                            portText.setSize("7");
                            portText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer
                                    .getWriteName());
                            portText.doStartTag();
                            if (portText.doEndTag() == 5) {
                                this.privTextTagPool.reuse(portText);
                                return;
                            }
                            this.privTextTagPool.reuse(portText);
                            ((JspWriter) out).write(
                                    "</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                            // SID label, then the SID field on the next line.
                            if (this.renderSidLabel(oracleTag, pageContext)) {
                                return;
                            }
                            ((JspWriter) out).write("<br>\r\n");
                            // SID field, size 50, same write privilege name as login, host and
                            // port.
                            final TextTag sidText = (TextTag) this.privTextTagPool.get(TextTag.class);
                            sidText.setPageContext(pageContext);
                            sidText.setParent(oracleTag);
                            sidText.setProperty("sid");
                            sidText.setSize("50");
                            sidText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer
                                    .getWriteName());
                            sidText.doStartTag();
                            if (sidText.doEndTag() == 5) {
                                this.privTextTagPool.reuse(sidText);
                                return;
                            }
                            this.privTextTagPool.reuse(sidText);
                            ((JspWriter) out).write("\t\r\n\t");
                        } while (oracleTag.doAfterBody() == 2);
                        // Pop only when a body was pushed for this tag; popping for
                        // EVAL_BODY_INCLUDE would remove the root tag's buffer or the page writer
                        // instead.
                        if (oracleEval != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    // doEndTag closes the oracle nesting level; writes after it are back at the
                    // root level.
                    if (oracleTag.doEndTag() == 5) {
                        this.nestedPropertyTagPool.reuse(oracleTag);
                        return;
                    }
                    this.nestedPropertyTagPool.reuse(oracleTag);
                    ((JspWriter) out).write(13);
                    ((JspWriter) out).write(10);
                } while (rootTag.doAfterBody() == 2);
                // Same balanced pop for the root tag, restoring the page writer before the closing
                // divs are written.
                if (rootEval != 1) {
                    out = pageContext.popBody();
                }
            }
            // The root tag's end check is the last point where the page can be stopped before the
            // closing markup.
            if (rootTag.doEndTag() == 5) {
                this.nestedRootTagPool.reuse(rootTag);
                return;
            }
            this.nestedRootTagPool.reuse(rootTag);
            ((JspWriter) out).write("\r\n</div>\r\n</div>");
        } catch (Throwable t) {
            // SkipPageException is how a tag or include stops the page normally, so it is not
            // treated as an error and only the finally block runs.
            if (!(t instanceof SkipPageException)) {
                final JspWriter writer = jspOut;
                // With a non-zero buffer, a committed response is flushed so what has been sent
                // stays consistent, otherwise the pending buffer is cleared so partial markup does
                // not precede the error output. An IOException from this step is dropped so the
                // original throwable is still handled.
                if (writer != null && writer.getBufferSize() != 0) {
                    try {
                        // Once committed, headers have been sent and the buffer cannot be
                        // discarded from what the client already received.
                        if (response.isCommitted()) {
                            writer.flush();
                        } else {
                            writer.clearBuffer();
                        }
                    } catch (IOException ex) {
                    }
                }
                // With a page context the throwable goes to its exception handling; if the failure
                // happened before the context existed, it is wrapped in a ServletException and
                // thrown.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit, including each early return after SKIP_PAGE and the error path,
            // so the page context obtained at the start is always handed back.
            editOracleTop_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the localized message for the Oracle heading through a pooled MessageTag nested under
     * the given parent. Returns true only when doEndTag reports SKIP_PAGE, telling the caller to
     * stop writing, and false otherwise.
     */
    private boolean renderOracleHeading(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Oracle");
        messageTag.doStartTag();
        // 5 is Tag.SKIP_PAGE; the handler is reused before returning on both paths, so the pool
        // never loses it.
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the value of appliedModule.appliedModule, resolved relative to the parent's nesting
     * level, into the current writer; _jspService places it inside the script's cookie call. Same
     * true-means-stop result as the other helpers.
     */
    private boolean renderAppliedModuleValue(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedWriteTag nestedWriteTag = null;
        nestedWriteTag = (NestedWriteTag) this.nestedWriteTagPool.get(NestedWriteTag.class);
        nestedWriteTag.setPageContext(context);
        nestedWriteTag.setParent((Tag) parent);
        nestedWriteTag.setProperty("appliedModule.appliedModule");
        nestedWriteTag.doStartTag();
        // SKIP_PAGE from the write tag ends the page just as for the message tags.
        if (nestedWriteTag.doEndTag() == 5) {
            this.nestedWriteTagPool.reuse(nestedWriteTag);
            return true;
        }
        this.nestedWriteTagPool.reuse(nestedWriteTag);
        return false;
    }

    /**
     * Writes three jQuery calls that disable the prepend, append and override radios when
     * appliedModule.modeBean.enable is anything other than "true"; for example, a value of "false"
     * writes the calls and "true" writes nothing. Returns true only on SKIP_PAGE.
     */
    private boolean renderModeDisableScript(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedNotEqualTag notEqualTag = null;
        notEqualTag = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(context);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("appliedModule.modeBean.enable");
        notEqualTag.setValue("true");
        final int bodyEval = notEqualTag.doStartTag();
        // A start result of 0 means the value equals "true" and no disable calls are written.
        if (bodyEval != 0) {
            // The body is a fixed string written straight to the writer taken from the context,
            // which is the pushed buffer when one is active.
            do {
                out.write(
                        "\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
            } while (notEqualTag.doAfterBody() == 2);
        }
        // Checked after the body so a SKIP_PAGE from the condition tag still stops the page.
        if (notEqualTag.doEndTag() == 5) {
            this.nestedNotEqualTagPool.reuse(notEqualTag);
            return true;
        }
        this.nestedNotEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes a hidden input for appliedModule.id under the parent's nesting level; returns true
     * only on SKIP_PAGE.
     */
    private boolean renderAppliedModuleIdHidden(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedHiddenTag hiddenTag = null;
        hiddenTag = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("appliedModule.id");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == 5) {
            this.nestedHiddenTagPool.reuse(hiddenTag);
            return true;
        }
        this.nestedHiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes a hidden input for appliedModule.type, the property the DEFAULT and PREEMPTED tests
     * in _jspService compare; returns true only on SKIP_PAGE.
     */
    private boolean renderAppliedModuleTypeHidden(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedHiddenTag hiddenTag = null;
        hiddenTag = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("appliedModule.type");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == 5) {
            this.nestedHiddenTagPool.reuse(hiddenTag);
            return true;
        }
        this.nestedHiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the localized label for the name field; returns true only on SKIP_PAGE.
     */
    private boolean renderNameLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Name");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes a text input of size 50 for appliedModule.name with the id appliedModuleName, the id
     * validateName in the page script passes to validateFieldByID. Returns true only on SKIP_PAGE.
     */
    private boolean renderNameField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedTextTag textTag = null;
        textTag = (NestedTextTag) this.nestedTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) parent);
        textTag.setProperty("appliedModule.name");
        textTag.setSize("50");
        textTag.setStyleId("appliedModuleName");
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            this.nestedTextTagPool.reuse(textTag);
            return true;
        }
        this.nestedTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Writes the display:none attribute into the open platform div unless
     * appliedModule.osBean.show equals "true"; the caller must have written "<div" first and
     * closes the tag afterwards. Returns true only on SKIP_PAGE.
     */
    private boolean renderPlatformHiddenStyle(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        NestedNotEqualTag notEqualTag = null;
        notEqualTag = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(context);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("appliedModule.osBean.show");
        notEqualTag.setValue("true");
        // 0 means the value equals "true", so no style is written and the platform block is
        // visible.
        final int bodyEval = notEqualTag.doStartTag();
        if (bodyEval != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (notEqualTag.doAfterBody() == 2);
        }
        if (notEqualTag.doEndTag() == 5) {
            this.nestedNotEqualTagPool.reuse(notEqualTag);
            return true;
        }
        this.nestedNotEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes the localized platform label; called with the DEFAULT-type test as parent. Returns
     * true only on SKIP_PAGE.
     */
    private boolean renderPlatformLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Platform");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the editable platform select for add mode: options from
     * appliedModule.osBean.optionList, selected value bound to appliedModule.osBean.os, and
     * onchange calling changeOS with the new value. Returns true only on SKIP_PAGE.
     */
    private boolean renderPlatformSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        // Taken from the onchange-only pool because onchange is the one extra attribute set here.
        selectTag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.osBean.optionList");
        selectTag.setProperty("appliedModule.osBean.os");
        selectTag.setOnchange("changeOS(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        this.selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the platform select for edit mode from the same option list and property, but
     * disabled and without onchange. Returns true only on SKIP_PAGE.
     */
    private boolean renderPlatformSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        // The disabled-only pool is shared with the other edit-mode selects, which set the same
        // attributes.
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.osBean.optionList");
        selectTag.setProperty("appliedModule.osBean.os");
        // A disabled select is not submitted by browsers, so in edit mode this value is display
        // only.
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the localized applied module label; returns true only on SKIP_PAGE.
     */
    private boolean renderAppliedModuleLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.AppliedModule");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the add-mode applied module select from appliedModule.appliedModuleList, bound to
     * appliedModule.appliedModule, with the id appliedModuleList that changeOS refills and an
     * onchange calling changeAppliedModule. Returns true only on SKIP_PAGE.
     */
    private boolean renderAppliedModuleSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        // This is the one select that sets both styleId and onchange, so it has a pool of its own.
        selectTag = (SelectTag) this.selectStyleIdOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.appliedModuleList");
        selectTag.setProperty("appliedModule.appliedModule");
        selectTag.setStyleId("appliedModuleList");
        selectTag.setOnchange("changeAppliedModule(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectStyleIdOnchangeTagPool.reuse(selectTag);
            return true;
        }
        this.selectStyleIdOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the edit-mode applied module select, disabled, from the same list and property;
     * returns true only on SKIP_PAGE.
     */
    private boolean renderAppliedModuleSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.appliedModuleList");
        selectTag.setProperty("appliedModule.appliedModule");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the version label for the Exchange Server block; returns true only on SKIP_PAGE.
     */
    private boolean renderMsExServerVersionLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the add-mode Exchange Server version select bound to
     * appliedModule.msExServer.version, with onchange calling changeMSExServerVersion. Returns
     * true only on SKIP_PAGE.
     */
    private boolean renderMsExServerVersionSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExServer.versionList");
        selectTag.setProperty("appliedModule.msExServer.version");
        selectTag.setOnchange("changeMSExServerVersion(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        this.selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the Exchange Server version select disabled for edit mode, from the same list and
     * property; returns true only on SKIP_PAGE.
     */
    private boolean renderMsExServerVersionSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExServer.versionList");
        selectTag.setProperty("appliedModule.msExServer.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the version label for the Exchange Mail block using the msExServer.Version message
     * key; returns true only on SKIP_PAGE.
     */
    private boolean renderMsExMailVersionLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the add-mode Exchange Mail version select bound to appliedModule.msExMail.version
     * with no onchange; returns true only on SKIP_PAGE.
     */
    private boolean renderMsExMailVersionSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        // The plain select pool is used because this handler gets neither onchange nor disabled.
        selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExMail.versionList");
        selectTag.setProperty("appliedModule.msExMail.version");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectTagPool.reuse(selectTag);
            return true;
        }
        this.selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the Exchange Mail version select disabled for edit mode; returns true only on
     * SKIP_PAGE.
     */
    private boolean renderMsExMailVersionSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExMail.versionList");
        selectTag.setProperty("appliedModule.msExMail.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the version label for the Hyper-V block; returns true only on SKIP_PAGE.
     */
    private boolean renderMsHyperVVersionLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the add-mode Hyper-V version select bound to appliedModule.msHyperV.version with no
     * onchange, from the plain select pool; returns true only on SKIP_PAGE.
     */
    private boolean renderMsHyperVVersionSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msHyperV.versionList");
        selectTag.setProperty("appliedModule.msHyperV.version");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectTagPool.reuse(selectTag);
            return true;
        }
        this.selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the Hyper-V version select disabled for edit mode; returns true only on SKIP_PAGE.
     */
    private boolean renderMsHyperVVersionSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msHyperV.versionList");
        selectTag.setProperty("appliedModule.msHyperV.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the version label for the VMware block; returns true only on SKIP_PAGE.
     */
    private boolean renderVmwareVersionLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the add-mode VMware version select bound to appliedModule.vmware.version, with
     * onchange calling changeVMwareVersion. Returns true only on SKIP_PAGE.
     */
    private boolean renderVmwareVersionSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.vmware.versionList");
        selectTag.setProperty("appliedModule.vmware.version");
        selectTag.setOnchange("changeVMwareVersion(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        this.selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the VMware version select disabled for edit mode; returns true only on SKIP_PAGE.
     */
    private boolean renderVmwareVersionSelectDisabled(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        SelectTag selectTag = null;
        selectTag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.vmware.versionList");
        selectTag.setProperty("appliedModule.vmware.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            this.selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        this.selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the localized mode label above the three radios of the PREEMPTED block; returns true
     * only on SKIP_PAGE.
     */
    private boolean renderModeLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Mode");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the label shown after the prepend radio; returns true only on SKIP_PAGE.
     */
    private boolean renderPrependLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Prepend");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the label shown after the append radio; returns true only on SKIP_PAGE.
     */
    private boolean renderAppendLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Append");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the label shown after the override radio; returns true only on SKIP_PAGE.
     */
    private boolean renderOverrideLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Override");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the login ID label of the connection fields; returns true only on SKIP_PAGE.
     */
    private boolean renderLoginIdLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the password label of the connection fields; returns true only on SKIP_PAGE.
     */
    private boolean renderPasswordLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the password input of size 50 for the password property through the privilege-aware
     * password tag, always disabled. Returns true only on SKIP_PAGE.
     */
    private boolean renderPasswordField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        PasswordTag passwordTag = null;
        passwordTag = (PasswordTag) this.privPasswordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) parent);
        passwordTag.setProperty("password");
        passwordTag.setSize("50");
        // Being disabled, the field is shown but its value is not part of the submitted form.
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            this.privPasswordTagPool.reuse(passwordTag);
            return true;
        }
        this.privPasswordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Writes the host label placed in the first table cell; returns true only on SKIP_PAGE.
     */
    private boolean renderHostLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the port label placed in the second table cell; returns true only on SKIP_PAGE.
     */
    private boolean renderPortLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the SID label above the SID field; returns true only on SKIP_PAGE.
     */
    private boolean renderSidLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        MessageTag messageTag = null;
        messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            this.messageTagPool.reuse(messageTag);
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    static {
        // Class initialisation gets the default JSP factory, then creates the dependants map sized
        // for two entries and records both included page paths with their timestamps.
        _jspxFactory = JspFactory.getDefaultFactory();
        (editOracleTop_jsp._jspx_dependants = new HashMap<String, Long>(2)).put(
                "/obs-access/user/backupSet/general/oracle.jsp", 1429863839721L);
        // The second included page; both entries must be in place before getDependants is first
        // called, which the static block guarantees.
        editOracleTop_jsp._jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
    }
}

/*
 * Renders the backup-source editing panel as an HTML fragment: a heading, an inline script, hidden
 * id and type fields, a name box, platform and module dropdowns, optional version dropdowns, mode
 * radio buttons and seven source checkboxes. _jspInit builds one tag-handler pool per handler
 * kind. _jspService walks a fixed tree of Struts nested tags rooted at the EditSourceBean bean's
 * backupSource property, and _jspDestroy releases the pools. Each write* helper borrows one
 * handler, runs it and returns it, and answers true when that handler asked to skip the rest of
 * the page. On true, _jspService returns at once. Checks on mode, appliedModule.type and
 * appliedModule.selectVersion decide which controls appear.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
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
 * Servlet for one page. The container calls _jspInit once, _jspService for each request and
 * _jspDestroy when the instance is retired. The pool fields are written only in _jspInit, and
 * every request afterwards reads them. Each request borrows its own handler instances through get
 * and hands them back through reuse.
 */
public final class editWinTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Obtains and releases the per-request PageContext. In _jspInit it also supplies the
     * application's expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Holds the two page paths this servlet reports through getDependants, each paired with the
     * fixed long value given here. The static block fills it once when the class loads, and
     * nothing in this class changes it afterwards.
     */
    private static Map<String,Long> dependants = new HashMap<>(2);

    /**
     * One pool per handler kind. Any handler taken with get goes back through reuse of the same
     * pool on every path, including the early returns taken when a tag answers SKIP_PAGE.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool textTagPool;
    /**
     * Four pools hold SelectTag handlers, split by which setters a handler receives. This pool is
     * for options, property and onchange. selectDisabledTagPool uses setDisabled(true) instead of
     * onchange, selectStyleIdTagPool adds styleId beside onchange, and selectTagPool sets only
     * options and property. Nothing here clears an attribute on a handler. Keeping each pool's
     * attribute set uniform therefore stops a reused handler from carrying, for example,
     * disabled=true into an add-mode dropdown.
     */
    private TagHandlerPool selectOnchangeTagPool;
    private TagHandlerPool selectDisabledTagPool;
    private TagHandlerPool selectStyleIdTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool radioTagPool;
    private TagHandlerPool checkboxTagPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    static {
        // Registered once at class load. getDependants returns this same map instance rather than
        // building a new one per call.
        dependants.put("/obs-access/user/backupSet/source/backupSource.jsp", 1436874412578L);
        dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
    }

    /**
     * Returns the static map filled in the static block, the same object on every call.
     */
    public Map<String,Long> getDependants() {
        return dependants;
    }

    /**
     * Runs once before any request is served. _jspService and the helpers call get on these pools
     * without a null check, so every pool must exist before the first request. A pool added here
     * also needs a release in _jspDestroy.
     */
    public void _jspInit() {
        rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectDisabledTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectStyleIdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Looks the expression factory up through the servlet context of this servlet's config, so
        // it belongs to the whole web application rather than to one request.
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the fourteen pools created in _jspInit, one call each. After this, no request may
     * borrow a handler from this instance.
     */
    public void _jspDestroy() {
        rootTagPool.release();
        propertyTagPool.release();
        messageTagPool.release();
        writeTagPool.release();
        equalTagPool.release();
        notEqualTagPool.release();
        hiddenTagPool.release();
        textTagPool.release();
        selectOnchangeTagPool.release();
        selectDisabledTagPool.release();
        selectStyleIdTagPool.release();
        selectTagPool.release();
        radioTagPool.release();
        checkboxTagPool.release();
    }

    /**
     * Handles one request by writing the fragment in a fixed order. out always names the writer
     * currently in use. It moves to a BodyContent when the root or property tag buffers its body
     * and moves back after popBody. pageOut keeps the page-level writer for the error path. Every
     * early return still passes through the finally block.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

        JspWriter out = null;
        JspWriter pageOut = null;
        PageContext pageContext = null;


        try {
            // Set before the page context and its writer exist, so the UTF-8 charset covers
            // everything written below.
            response.setContentType("text/html; charset=utf-8");
            // The arguments after the response are: no error page, a session required, an
            // 8192-byte output buffer, and auto-flush on. If this call throws, pageContext stays
            // null. The catch block then wraps the throwable in ServletException instead of
            // calling handlePageException.
            pageContext = jspFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // Saved because out may later point at a pushed body buffer. The catch block returns
            // to this writer before it flushes or clears.
            pageOut = out;
            // Opens the two container divs that the last write after the root tag closes.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
            //  nested:root
            NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            // Makes the bean named EditSourceBean the root for every nested path below. Together
            // with the property tag's backupSource, a path such as appliedModule.osBean.os is read
            // from EditSourceBean.backupSource.appliedModule.osBean.os.
            rootTag.setName("EditSourceBean");
            // doStartTag chooses one of three outcomes: skip the body, write it straight to out,
            // or buffer it. In the buffered case out becomes the BodyContent returned by pushBody,
            // and the matching popBody after the loop restores it. The property tag below repeats
            // this pattern.
            int rootEval = rootTag.doStartTag();
            if (rootEval != Tag.SKIP_BODY) {
                if (rootEval != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    rootTag.setBodyContent((BodyContent) out);
                    rootTag.doInitBody();
                }
                // The body repeats while doAfterBody answers EVAL_BODY_AGAIN. Each pass writes the
                // whole form again and borrows fresh handlers for every inner tag.
                do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    //  nested:property
                    NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                    propertyTag.setPageContext(pageContext);
                    propertyTag.setParent(rootTag);
                    // Narrows the nesting context to the root bean's backupSource property. Every
                    // relative path from here on, such as appliedModule.type or winDesktop, is
                    // read from that object.
                    propertyTag.setProperty("backupSource");
                    int propertyEval = propertyTag.doStartTag();
                    if (propertyEval != Tag.SKIP_BODY) {
                        // Same buffering rule as the root tag. A pushBody here stacks on top of
                        // any body the root already pushed, so the pops must run in reverse order.
                        if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            propertyTag.setBodyContent((BodyContent) out);
                            propertyTag.doInitBody();
                        }
                        do {
                            out.write("\r\n\t\t<h2>");
                            // The heading text comes from a message resource key. A true result
                            // means that message tag answered SKIP_PAGE, so nothing more is
                            // written.
                            if (writeBackupSourceTitle(propertyTag, pageContext))
                                return;
                            out.write("</h2>\r\n\t\t");
                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            // Starts an inline script whose ready handler stores the current
                            // appliedModule.appliedModule value in a cookie named appliedModule.
                            // writeAppliedModuleValue writes that value between the two double
                            // quotes of the string literal.
                            out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                            if (writeAppliedModuleValue(propertyTag, pageContext))
                                return;
                            out.write("\");\r\n\t\t");
                            //  nested:equal
                            NestedEqualTag defaultTypeScriptTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            defaultTypeScriptTag.setPageContext(pageContext);
                            defaultTypeScriptTag.setParent(propertyTag);
                            defaultTypeScriptTag.setProperty("appliedModule.type");
                            defaultTypeScriptTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            // Unlike the root and property tags, equal and notEqual bodies go
                            // straight to out without pushBody. This holds only while these tags
                            // start with SKIP_BODY or EVAL_BODY_INCLUDE.
                            if (defaultTypeScriptTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    int evalDoAfterBody = defaultTypeScriptTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            // On SKIP_PAGE the handler still goes back to its pool before the
                            // return. Every tag block in this method follows the same order:
                            // reuse, then return.
                            if (defaultTypeScriptTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(defaultTypeScriptTag);
                                return;
                            }
                            equalTagPool.reuse(defaultTypeScriptTag);
                            out.write("\r\n\t\t");
                            // Adds statements that disable the three mode radios when
                            // appliedModule.modeBean.enable is not "true". The ids #prepend,
                            // #append and #override match the styleIds given to the radios further
                            // down.
                            if (writeDisableModeScript(propertyTag, pageContext))
                                return;
                            // changeOS does nothing for an empty value. Otherwise it empties
                            // #appliedModuleList and refills it for the chosen platform. The
                            // platform names come from Policy.OS constants at render time, and the
                            // option lists are expanded here on the server. The script therefore
                            // holds one fixed branch per platform and needs no further request to
                            // fill the list.
                            out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                            out.print(Policy.OS.WINDOWS.getName());
                            out.write("\") {\r\n\t\t\t");
                            // Each SelectOption becomes one jQuery append call, with getValue as
                            // the option value and getKey as the visible text. An empty list
                            // writes no append calls, which leaves the dropdown empty for that
                            // platform. The literal "OBM" is passed to EditUser as it stands.
                            for (SelectOption option: EditUser.getWindowsTypeList(request, "OBM")) {
                            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            out.print(option.getValue());
                            out.write('"');
                            out.write('>');
                            out.print(option.getKey());
                            out.write("</option>');\r\n\t\t\t");
                            }
                            out.write("\r\n\t\t} else if (value == \"");
                            out.print(Policy.OS.MAC.getName());
                            out.write("\") {\r\n\t\t\t");
                            // Same expansion for the MAC constant. Unlike the first list,
                            // getMacTypeList takes only the request.
                            for (SelectOption option: EditUser.getMacTypeList(request)) {
                            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            out.print(option.getValue());
                            out.write('"');
                            out.write('>');
                            out.print(option.getKey());
                            out.write("</option>');\r\n\t\t\t");
                            }
                            out.write("\r\n\t\t} else if (value == \"");
                            out.print(Policy.OS.LINUX.getName());
                            out.write("\") {\r\n\t\t\t");
                            // Same expansion for the LINUX constant. A value that matches none of
                            // the three names leaves the list empty after the empty() call.
                            for (SelectOption option: EditUser.getLinuxTypeList(request)) {
                            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                            out.print(option.getValue());
                            out.write('"');
                            out.write('>');
                            out.print(option.getKey());
                            out.write("</option>');\r\n\t\t\t");
                            }
                            // After refilling, the script selects the option with value FILE and
                            // hides all four version blocks. This way no version block chosen
                            // under the previous module list stays visible.
                            out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                            out.print("FILE");
                            // changeAppliedModule shows at most one of the four version blocks:
                            // the one whose module name equals the chosen value. It hides the
                            // other three, and any other value hides all four. It then calls
                            // changeSettings with the same value. The compared names are the same
                            // literals the notEqual tags use to hide blocks at first render, so
                            // both places must change together.
                            out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                            out.print("Microsoft Exchange Server");
                            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            out.print("Microsoft Exchange Mail (MAPI)");
                            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            out.print("Microsoft Windows Virtualization");
                            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                            out.print("VMware Virtualization");
                            // validateName checks the #appliedModuleName box, whose id comes from
                            // writeNameField, passing EMPTY_NAME. It returns false when that check
                            // fails and true otherwise.
                            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                            // The id and type travel as hidden fields so they come back with the
                            // form. The type is also the value the DEFAULT and PREEMPTED checks
                            // below branch on.
                            if (writeAppliedModuleIdHidden(propertyTag, pageContext))
                                return;
                            out.write('\r');
                            out.write('\n');
                            if (writeAppliedModuleTypeHidden(propertyTag, pageContext))
                                return;
                            out.write("\r\n\r\n");
                            // Label and text box for appliedModule.name. Both are written in every
                            // mode and for every type.
                            if (writeNameLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n");
                            if (writeNameField(propertyTag, pageContext))
                                return;
                            out.write('\r');
                            out.write('\n');
                            //  nested:equal
                            NestedEqualTag defaultTypeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            // The platform block appears only when appliedModule.type equals the
                            // name of ValueType.DEFAULT. For any other type, neither platform
                            // dropdown is written.
                            defaultTypeTag.setPageContext(pageContext);
                            defaultTypeTag.setParent(propertyTag);
                            defaultTypeTag.setProperty("appliedModule.type");
                            defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            if (defaultTypeTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n<div");
                                    // writeOsHiddenStyle may add display:none between "<div" and
                                    // the ">" written next. The div then stays in the markup but
                                    // starts hidden when appliedModule.osBean.show is not "true".
                                    if (writeOsHiddenStyle(defaultTypeTag, pageContext))
                                        return;
                                    out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (writePlatformLabel(defaultTypeTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:equal
                                    NestedEqualTag osAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // mode is tested against "add" and "edit" separately, so at
                                    // most one of the two dropdowns is written. A mode equal to
                                    // neither writes no platform dropdown at all. In add mode the
                                    // dropdown calls changeOS on change.
                                    osAddTag.setPageContext(pageContext);
                                    osAddTag.setParent(defaultTypeTag);
                                    osAddTag.setProperty("mode");
                                    osAddTag.setValue("add");
                                    if (osAddTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n<div class=\"cbs-dropdown\">");
                                            if (writeOsSelect(osAddTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = osAddTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (osAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(osAddTag);
                                        return;
                                    }
                                    equalTagPool.reuse(osAddTag);
                                    out.write('\r');
                                    out.write('\n');
                                    //  nested:equal
                                    NestedEqualTag osEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Edit mode shows the stored platform in a disabled dropdown
                                    // with no change handler. Browsers do not submit disabled
                                    // controls, so appliedModule.osBean.os is not sent back from
                                    // this form.
                                    osEditTag.setPageContext(pageContext);
                                    osEditTag.setParent(defaultTypeTag);
                                    osEditTag.setProperty("mode");
                                    osEditTag.setValue("edit");
                                    if (osEditTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n<div class=\"cbs-dropdown\">");
                                            if (writeOsSelectDisabled(osEditTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = osEditTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (osEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(osEditTag);
                                        return;
                                    }
                                    equalTagPool.reuse(osEditTag);
                                    out.write("\r\n</div>\r\n");
                                    // The DEFAULT check's loop closes only after both inner mode
                                    // checks have run.
                                    int evalDoAfterBody = defaultTypeTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (defaultTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(defaultTypeTag);
                                return;
                            }
                            equalTagPool.reuse(defaultTypeTag);
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // The module label and dropdown are written for every type, unlike the
                            // platform block above.
                            if (writeAppliedModuleLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n");
                            //  nested:equal
                            NestedEqualTag moduleAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            // In add mode the module dropdown gets the id appliedModuleList, the
                            // element changeOS empties and refills, and calls changeAppliedModule
                            // on change. The edit-mode variant is disabled and has neither, so
                            // neither script reaches it by that id.
                            moduleAddTag.setPageContext(pageContext);
                            moduleAddTag.setParent(propertyTag);
                            moduleAddTag.setProperty("mode");
                            moduleAddTag.setValue("add");
                            if (moduleAddTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (writeAppliedModuleSelect(moduleAddTag, pageContext))
                                        return;
                                    out.write("</div>\r\n");
                                    int evalDoAfterBody = moduleAddTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (moduleAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(moduleAddTag);
                                return;
                            }
                            equalTagPool.reuse(moduleAddTag);
                            out.write('\r');
                            out.write('\n');
                            //  nested:equal
                            NestedEqualTag moduleEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            moduleEditTag.setPageContext(pageContext);
                            moduleEditTag.setParent(propertyTag);
                            moduleEditTag.setProperty("mode");
                            moduleEditTag.setValue("edit");
                            if (moduleEditTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (writeAppliedModuleSelectDisabled(moduleEditTag, pageContext))
                                        return;
                                    out.write("</div>\r\n");
                                    int evalDoAfterBody = moduleEditTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (moduleEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(moduleEditTag);
                                return;
                            }
                            equalTagPool.reuse(moduleEditTag);
                            out.write("\r\n\r\n");
                            //  nested:equal
                            NestedEqualTag selectVersionTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            // The four version blocks render only when appliedModule.selectVersion
                            // is "true". Otherwise no elements with these four ids exist, and the
                            // script's setVisible calls find nothing with those ids.
                            selectVersionTag.setPageContext(pageContext);
                            selectVersionTag.setParent(propertyTag);
                            selectVersionTag.setProperty("appliedModule.selectVersion");
                            selectVersionTag.setValue("true");
                            if (selectVersionTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n<div id=\"msExServerVersion\"");
                                    //  nested:notEqual
                                    NestedNotEqualTag msExServerHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                    // Each version div starts hidden unless
                                    // appliedModule.appliedModule equals its module name. For
                                    // example, when the stored module equals the second of the
                                    // four names, only #msExMailVersion lacks display:none. That
                                    // matches what changeAppliedModule shows for the same value.
                                    msExServerHideTag.setPageContext(pageContext);
                                    msExServerHideTag.setParent(selectVersionTag);
                                    msExServerHideTag.setProperty("appliedModule.appliedModule");
                                    msExServerHideTag.setValue("Microsoft Exchange Server");
                                    if (msExServerHideTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = msExServerHideTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExServerHideTag.doEndTag() == Tag.SKIP_PAGE) {
                                        notEqualTagPool.reuse(msExServerHideTag);
                                        return;
                                    }
                                    notEqualTagPool.reuse(msExServerHideTag);
                                    out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // The label and both dropdowns take selectVersionTag as
                                    // parent, so their relative paths resolve in the same
                                    // backupSource context.
                                    if (writeMsExServerVersionLabel(selectVersionTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:equal
                                    NestedEqualTag msExServerAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Add mode: an editable version dropdown for
                                    // appliedModule.msExServer.version whose onchange calls
                                    // changeMSExServerVersion.
                                    msExServerAddTag.setPageContext(pageContext);
                                    msExServerAddTag.setParent(selectVersionTag);
                                    msExServerAddTag.setProperty("mode");
                                    msExServerAddTag.setValue("add");
                                    if (msExServerAddTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsExServerVersionSelect(msExServerAddTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msExServerAddTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExServerAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msExServerAddTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msExServerAddTag);
                                    out.write('\r');
                                    out.write('\n');
                                    //  nested:equal
                                    NestedEqualTag msExServerEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Edit mode: same options and property, but disabled and with
                                    // no onchange.
                                    msExServerEditTag.setPageContext(pageContext);
                                    msExServerEditTag.setParent(selectVersionTag);
                                    msExServerEditTag.setProperty("mode");
                                    msExServerEditTag.setValue("edit");
                                    if (msExServerEditTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsExServerVersionSelectDisabled(msExServerEditTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msExServerEditTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExServerEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msExServerEditTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msExServerEditTag);
                                    // Closes the first version block and opens the second. Each of
                                    // the four blocks repeats the same pattern of notEqual hide,
                                    // label, add-mode dropdown and edit-mode dropdown.
                                    out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                                    //  nested:notEqual
                                    NestedNotEqualTag msExMailHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                    // Hides this div at first render unless the stored module
                                    // equals the name used in changeAppliedModule's second branch.
                                    msExMailHideTag.setPageContext(pageContext);
                                    msExMailHideTag.setParent(selectVersionTag);
                                    msExMailHideTag.setProperty("appliedModule.appliedModule");
                                    msExMailHideTag.setValue("Microsoft Exchange Mail (MAPI)");
                                    if (msExMailHideTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = msExMailHideTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExMailHideTag.doEndTag() == Tag.SKIP_PAGE) {
                                        notEqualTagPool.reuse(msExMailHideTag);
                                        return;
                                    }
                                    notEqualTagPool.reuse(msExMailHideTag);
                                    out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (writeMsExMailVersionLabel(selectVersionTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:equal
                                    NestedEqualTag msExMailAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Unlike the first and fourth version dropdowns, this one
                                    // comes from selectTagPool with no onchange, so picking a
                                    // version here runs no script.
                                    msExMailAddTag.setPageContext(pageContext);
                                    msExMailAddTag.setParent(selectVersionTag);
                                    msExMailAddTag.setProperty("mode");
                                    msExMailAddTag.setValue("add");
                                    if (msExMailAddTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsExMailVersionSelect(msExMailAddTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msExMailAddTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExMailAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msExMailAddTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msExMailAddTag);
                                    out.write('\r');
                                    out.write('\n');
                                    //  nested:equal
                                    NestedEqualTag msExMailEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Edit-mode counterpart of the dropdown above, disabled and
                                    // bound to the same property.
                                    msExMailEditTag.setPageContext(pageContext);
                                    msExMailEditTag.setParent(selectVersionTag);
                                    msExMailEditTag.setProperty("mode");
                                    msExMailEditTag.setValue("edit");
                                    if (msExMailEditTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsExMailVersionSelectDisabled(msExMailEditTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msExMailEditTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msExMailEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msExMailEditTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msExMailEditTag);
                                    // Third version block, keyed to the name used in
                                    // changeAppliedModule's third branch.
                                    out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                                    //  nested:notEqual
                                    NestedNotEqualTag msHyperVHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                    msHyperVHideTag.setPageContext(pageContext);
                                    msHyperVHideTag.setParent(selectVersionTag);
                                    msHyperVHideTag.setProperty("appliedModule.appliedModule");
                                    msHyperVHideTag.setValue("Microsoft Windows Virtualization");
                                    if (msHyperVHideTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = msHyperVHideTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msHyperVHideTag.doEndTag() == Tag.SKIP_PAGE) {
                                        notEqualTagPool.reuse(msHyperVHideTag);
                                        return;
                                    }
                                    notEqualTagPool.reuse(msHyperVHideTag);
                                    out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (writeMsHyperVVersionLabel(selectVersionTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:equal
                                    NestedEqualTag msHyperVAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Also taken from selectTagPool without onchange, like the
                                    // second block.
                                    msHyperVAddTag.setPageContext(pageContext);
                                    msHyperVAddTag.setParent(selectVersionTag);
                                    msHyperVAddTag.setProperty("mode");
                                    msHyperVAddTag.setValue("add");
                                    if (msHyperVAddTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsHyperVVersionSelect(msHyperVAddTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msHyperVAddTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msHyperVAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msHyperVAddTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msHyperVAddTag);
                                    out.write('\r');
                                    out.write('\n');
                                    //  nested:equal
                                    NestedEqualTag msHyperVEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Disabled edit-mode dropdown for
                                    // appliedModule.msHyperV.version.
                                    msHyperVEditTag.setPageContext(pageContext);
                                    msHyperVEditTag.setParent(selectVersionTag);
                                    msHyperVEditTag.setProperty("mode");
                                    msHyperVEditTag.setValue("edit");
                                    if (msHyperVEditTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeMsHyperVVersionSelectDisabled(msHyperVEditTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = msHyperVEditTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (msHyperVEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(msHyperVEditTag);
                                        return;
                                    }
                                    equalTagPool.reuse(msHyperVEditTag);
                                    // Fourth version block, keyed to the name used in
                                    // changeAppliedModule's fourth branch.
                                    out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                                    //  nested:notEqual
                                    NestedNotEqualTag vmwareHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                    vmwareHideTag.setPageContext(pageContext);
                                    vmwareHideTag.setParent(selectVersionTag);
                                    vmwareHideTag.setProperty("appliedModule.appliedModule");
                                    vmwareHideTag.setValue("VMware Virtualization");
                                    if (vmwareHideTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = vmwareHideTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (vmwareHideTag.doEndTag() == Tag.SKIP_PAGE) {
                                        notEqualTagPool.reuse(vmwareHideTag);
                                        return;
                                    }
                                    notEqualTagPool.reuse(vmwareHideTag);
                                    out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (writeVmwareVersionLabel(selectVersionTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:equal
                                    NestedEqualTag vmwareAddTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Back on selectOnchangeTagPool: this dropdown calls
                                    // changeVMwareVersion on change.
                                    vmwareAddTag.setPageContext(pageContext);
                                    vmwareAddTag.setParent(selectVersionTag);
                                    vmwareAddTag.setProperty("mode");
                                    vmwareAddTag.setValue("add");
                                    if (vmwareAddTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeVmwareVersionSelect(vmwareAddTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = vmwareAddTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (vmwareAddTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(vmwareAddTag);
                                        return;
                                    }
                                    equalTagPool.reuse(vmwareAddTag);
                                    out.write('\r');
                                    out.write('\n');
                                    //  nested:equal
                                    NestedEqualTag vmwareEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    // Disabled edit-mode dropdown for
                                    // appliedModule.vmware.version.
                                    vmwareEditTag.setPageContext(pageContext);
                                    vmwareEditTag.setParent(selectVersionTag);
                                    vmwareEditTag.setProperty("mode");
                                    vmwareEditTag.setValue("edit");
                                    if (vmwareEditTag.doStartTag() != Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (writeVmwareVersionSelectDisabled(vmwareEditTag, pageContext))
                                                return;
                                            out.write("</div>\r\n");
                                            int evalDoAfterBody = vmwareEditTag.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (vmwareEditTag.doEndTag() == Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(vmwareEditTag);
                                        return;
                                    }
                                    equalTagPool.reuse(vmwareEditTag);
                                    out.write("\r\n</div>\r\n");
                                    // Closes the selectVersion check's loop after all four blocks.
                                    int evalDoAfterBody = selectVersionTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (selectVersionTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(selectVersionTag);
                                return;
                            }
                            equalTagPool.reuse(selectVersionTag);
                            out.write('\r');
                            out.write('\n');
                            //  nested:equal
                            NestedEqualTag preemptedTypeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            // The mode radios appear only when appliedModule.type equals the name
                            // of ValueType.PREEMPTED. The platform block requires DEFAULT, so a
                            // single type value shows at most one of the two blocks.
                            preemptedTypeTag.setPageContext(pageContext);
                            preemptedTypeTag.setParent(propertyTag);
                            preemptedTypeTag.setProperty("appliedModule.type");
                            preemptedTypeTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            if (preemptedTypeTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (writeModeLabel(preemptedTypeTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:radio
                                    NestedRadioTag prependRadio = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    // The three radios share the property
                                    // appliedModule.modeBean.mode, so they form one group. The
                                    // radio whose value equals the stored mode is rendered
                                    // checked. Their values are the names of ValueMode PREPEND,
                                    // APPEND and OVERRIDE, and their styleIds are the ids the
                                    // disable script targets.
                                    prependRadio.setPageContext(pageContext);
                                    prependRadio.setParent(preemptedTypeTag);
                                    prependRadio.setProperty("appliedModule.modeBean.mode");
                                    prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    prependRadio.setStyleId("prepend");
                                    // Radios, checkboxes and the other single-element tags run
                                    // doStartTag and then doEndTag with no body loop. Only
                                    // doEndTag's result is checked.
                                    prependRadio.doStartTag();
                                    if (prependRadio.doEndTag() == Tag.SKIP_PAGE) {
                                        radioTagPool.reuse(prependRadio);
                                        return;
                                    }
                                    radioTagPool.reuse(prependRadio);
                                    // A non-breaking space separates each radio from its label
                                    // text.
                                    out.write("&nbsp;");
                                    if (writePrependLabel(preemptedTypeTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:radio
                                    NestedRadioTag appendRadio = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    // Second radio of the group, value from ValueMode.APPEND, id
                                    // append.
                                    appendRadio.setPageContext(pageContext);
                                    appendRadio.setParent(preemptedTypeTag);
                                    appendRadio.setProperty("appliedModule.modeBean.mode");
                                    appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    appendRadio.setStyleId("append");
                                    appendRadio.doStartTag();
                                    if (appendRadio.doEndTag() == Tag.SKIP_PAGE) {
                                        radioTagPool.reuse(appendRadio);
                                        return;
                                    }
                                    radioTagPool.reuse(appendRadio);
                                    out.write("&nbsp;");
                                    if (writeAppendLabel(preemptedTypeTag, pageContext))
                                        return;
                                    out.write("<br>\r\n");
                                    //  nested:radio
                                    NestedRadioTag overrideRadio = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    // Third radio of the group, value from ValueMode.OVERRIDE, id
                                    // override.
                                    overrideRadio.setPageContext(pageContext);
                                    overrideRadio.setParent(preemptedTypeTag);
                                    overrideRadio.setProperty("appliedModule.modeBean.mode");
                                    overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    overrideRadio.setStyleId("override");
                                    overrideRadio.doStartTag();
                                    if (overrideRadio.doEndTag() == Tag.SKIP_PAGE) {
                                        radioTagPool.reuse(overrideRadio);
                                        return;
                                    }
                                    radioTagPool.reuse(overrideRadio);
                                    out.write("&nbsp;");
                                    if (writeOverrideLabel(preemptedTypeTag, pageContext))
                                        return;
                                    out.write('\r');
                                    out.write('\n');
                                    int evalDoAfterBody = preemptedTypeTag.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (preemptedTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                                equalTagPool.reuse(preemptedTypeTag);
                                return;
                            }
                            equalTagPool.reuse(preemptedTypeTag);
                            // Starts the backup-source part: a new container with a description
                            // heading and seven checkboxes, written for every type and mode.
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                            if (writeBackupSourceDesc(propertyTag, pageContext))
                                return;
                            out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winDesktopCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Each checkbox binds one backupSource property to the value "true"
                            // and uses that property name as its styleId. The label element after
                            // it points to that id through for. All seven pass the same write name
                            // from SourceSettingsBackupSource to setWritePrivileges.
                            winDesktopCheckbox.setPageContext(pageContext);
                            winDesktopCheckbox.setParent(propertyTag);
                            winDesktopCheckbox.setProperty("winDesktop");
                            winDesktopCheckbox.setValue("true");
                            winDesktopCheckbox.setStyleId("winDesktop");
                            winDesktopCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winDesktopCheckbox.doStartTag();
                            if (winDesktopCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winDesktopCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winDesktopCheckbox);
                            // The label element has no text. The visible caption is the message
                            // written after the closing div.
                            out.write("\r\n    <label for=\"winDesktop\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinDesktopLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winMyDocumentsCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winMyDocuments: value "true", id and label target
                            // winMyDocuments, same write privilege.
                            winMyDocumentsCheckbox.setPageContext(pageContext);
                            winMyDocumentsCheckbox.setParent(propertyTag);
                            winMyDocumentsCheckbox.setProperty("winMyDocuments");
                            winMyDocumentsCheckbox.setValue("true");
                            winMyDocumentsCheckbox.setStyleId("winMyDocuments");
                            winMyDocumentsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winMyDocumentsCheckbox.doStartTag();
                            if (winMyDocumentsCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winMyDocumentsCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winMyDocumentsCheckbox);
                            out.write("\r\n    <label for=\"winMyDocuments\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinMyDocumentsLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winFavouritesCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winFavourites.
                            winFavouritesCheckbox.setPageContext(pageContext);
                            winFavouritesCheckbox.setParent(propertyTag);
                            winFavouritesCheckbox.setProperty("winFavourites");
                            winFavouritesCheckbox.setValue("true");
                            winFavouritesCheckbox.setStyleId("winFavourites");
                            winFavouritesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winFavouritesCheckbox.doStartTag();
                            if (winFavouritesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winFavouritesCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winFavouritesCheckbox);
                            out.write("\r\n    <label for=\"winFavourites\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinFavouritesLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winOutlookCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winOutlook.
                            winOutlookCheckbox.setPageContext(pageContext);
                            winOutlookCheckbox.setParent(propertyTag);
                            winOutlookCheckbox.setProperty("winOutlook");
                            winOutlookCheckbox.setValue("true");
                            winOutlookCheckbox.setStyleId("winOutlook");
                            winOutlookCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winOutlookCheckbox.doStartTag();
                            if (winOutlookCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winOutlookCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winOutlookCheckbox);
                            out.write("\r\n    <label for=\"winOutlook\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinOutlookLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winOutlookExpressCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winOutlookExpress.
                            winOutlookExpressCheckbox.setPageContext(pageContext);
                            winOutlookExpressCheckbox.setParent(propertyTag);
                            winOutlookExpressCheckbox.setProperty("winOutlookExpress");
                            winOutlookExpressCheckbox.setValue("true");
                            winOutlookExpressCheckbox.setStyleId("winOutlookExpress");
                            winOutlookExpressCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winOutlookExpressCheckbox.doStartTag();
                            if (winOutlookExpressCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winOutlookExpressCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winOutlookExpressCheckbox);
                            out.write("\r\n    <label for=\"winOutlookExpress\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinOutlookExpressLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winMailCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winMail.
                            winMailCheckbox.setPageContext(pageContext);
                            winMailCheckbox.setParent(propertyTag);
                            winMailCheckbox.setProperty("winMail");
                            winMailCheckbox.setValue("true");
                            winMailCheckbox.setStyleId("winMail");
                            winMailCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winMailCheckbox.doStartTag();
                            if (winMailCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winMailCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winMailCheckbox);
                            out.write("\r\n    <label for=\"winMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinMailLabel(propertyTag, pageContext))
                                return;
                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                            //  nested-priv:checkbox
                            CheckboxTag winLiveMailCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            // Same pattern for winLiveMail, the last of the seven checkboxes.
                            winLiveMailCheckbox.setPageContext(pageContext);
                            winLiveMailCheckbox.setParent(propertyTag);
                            winLiveMailCheckbox.setProperty("winLiveMail");
                            winLiveMailCheckbox.setValue("true");
                            winLiveMailCheckbox.setStyleId("winLiveMail");
                            winLiveMailCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                            winLiveMailCheckbox.doStartTag();
                            if (winLiveMailCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                checkboxTagPool.reuse(winLiveMailCheckbox);
                                return;
                            }
                            checkboxTagPool.reuse(winLiveMailCheckbox);
                            out.write("\r\n    <label for=\"winLiveMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                            if (writeWinLiveMailLabel(propertyTag, pageContext))
                                return;
                            // Closes the backup-source container opened before the description
                            // heading.
                            out.write("<br>\r\n</div>\r\n");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // Ends one pass of the property tag's body. Any other answer than
                            // EVAL_BODY_AGAIN leaves the loop.
                            int evalDoAfterBody = propertyTag.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        // Restores the enclosing writer only when the body was buffered. With
                        // EVAL_BODY_INCLUDE nothing was pushed, so a pop here would unbalance the
                        // writer stack.
                        if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    // The property tag's end phase. On SKIP_PAGE the handler goes back to the pool
                    // and the page stops.
                    if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
                        propertyTagPool.reuse(propertyTag);
                        return;
                    }
                    propertyTagPool.reuse(propertyTag);
                    out.write('\r');
                    out.write('\n');
                    // Ends one pass of the root tag's body, which contains the whole property
                    // block.
                    int evalDoAfterBody = rootTag.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Pops the root tag's buffer, if it pushed one, after the property tag's own pop
                // has already run.
                if (rootEval != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            // The root tag's end phase decides whether the closing divs are written.
            if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
                rootTagPool.reuse(rootTag);
                return;
            }
            rootTagPool.reuse(rootTag);
            // Closes the two container divs opened before the root tag.
            out.write("\r\n</div>\r\n</div>");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other throwable is reported.
            if (!(t instanceof SkipPageException)){
                // Switches back to the page-level writer, because out may still be a BodyContent
                // pushed by the root or property tag when the throwable arrived.
                out = pageOut;
                // If the response is already committed, the buffered part is flushed because
                // headers can no longer change. Otherwise the partial output is discarded so error
                // handling starts from an empty buffer. An IOException here is dropped, so the
                // original throwable is the one reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {}
                // With a page context the throwable goes to the page's exception handling. Without
                // one it is wrapped in ServletException.
                if (pageContext != null) pageContext.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns on SKIP_PAGE, and hands the page
            // context back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the localized heading text for the key below to the current writer. Returns true when
     * the message tag ends with SKIP_PAGE, which tells _jspService to return, and false to
     * continue. The handler goes back to messageTagPool on both paths.
     */
    private boolean writeBackupSourceTitle(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.BackupSource");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes appliedModule.appliedModule into the cookie call's string literal. The path is
     * resolved through the parent tag's nesting context, so the parent must sit inside the
     * backupSource property tag. Otherwise the same relative path would be read from a different
     * object.
     */
    private boolean writeAppliedModuleValue(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested:write
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(pageContext);
        writeTag.setParent((Tag) parent);
        writeTag.setProperty("appliedModule.appliedModule");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            writeTagPool.reuse(writeTag);
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes three jQuery statements that disable the mode radios, but only when
     * appliedModule.modeBean.enable is not "true". For example, "false" writes all three
     * statements and "true" writes nothing. It writes through pageContext.getOut(), which at this
     * point is the buffer _jspService is writing into, so the statements land inside the ready
     * handler.
     */
    private boolean writeDisableModeScript(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        //  nested:notEqual
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("appliedModule.modeBean.enable");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes a hidden input bound to appliedModule.id. The nested tag builds the field name from
     * its nesting context plus this path, so the submitted value maps back to the same property of
     * backupSource.
     */
    private boolean writeAppliedModuleIdHidden(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("appliedModule.id");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes a hidden input bound to appliedModule.type, the same value the DEFAULT and PREEMPTED
     * checks in _jspService compare.
     */
    private boolean writeAppliedModuleTypeHidden(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested:hidden
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("appliedModule.type");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the name label's message. Same true-means-stop contract as the other helpers.
     */
    private boolean writeNameLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Name");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes a text input for appliedModule.name with size 50 and id appliedModuleName. That id is
     * what validateName looks up, so renaming one requires renaming the other.
     */
    private boolean writeNameField(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested:text
        NestedTextTag textTag = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) parent);
        textTag.setProperty("appliedModule.name");
        textTag.setSize("50");
        textTag.setStyleId("appliedModuleName");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }

    /**
     * Writes the raw attribute text style="display:none" when appliedModule.osBean.show is not
     * "true", and nothing otherwise. It must run after "<div" and before ">" are written, because
     * its output is attribute text rather than a whole element.
     */
    private boolean writeOsHiddenStyle(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        //  nested:notEqual
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) parent);
        notEqualTag.setProperty("appliedModule.osBean.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Writes the platform label's message. Its parent is the DEFAULT type check, so it appears
     * only for that type.
     */
    private boolean writePlatformLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Platform");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Add-mode platform dropdown. Options come from appliedModule.osBean.optionList and the
     * selected value from appliedModule.osBean.os. Its onchange passes the chosen value to
     * changeOS, which rebuilds the module list.
     */
    private boolean writeOsSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.osBean.optionList");
        selectTag.setProperty("appliedModule.osBean.os");
        selectTag.setOnchange("changeOS(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Edit-mode platform dropdown with the same options and property, rendered disabled and
     * without a change handler.
     */
    private boolean writeOsSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.osBean.optionList");
        selectTag.setProperty("appliedModule.osBean.os");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the module label's message, shown for every type.
     */
    private boolean writeAppliedModuleLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.AppliedModule");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Add-mode module dropdown. The styleId appliedModuleList is the id changeOS empties and
     * refills, and onchange passes the chosen value to changeAppliedModule. It uses
     * selectStyleIdTagPool because it is the only dropdown here that sets both styleId and
     * onchange.
     */
    private boolean writeAppliedModuleSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectStyleIdTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.appliedModuleList");
        selectTag.setProperty("appliedModule.appliedModule");
        selectTag.setStyleId("appliedModuleList");
        selectTag.setOnchange("changeAppliedModule(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectStyleIdTagPool.reuse(selectTag);
            return true;
        }
        selectStyleIdTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Edit-mode module dropdown: same options and property, disabled, with no id or handler for
     * the scripts to find.
     */
    private boolean writeAppliedModuleSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.appliedModuleList");
        selectTag.setProperty("appliedModule.appliedModule");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the label for the first version block, inside the selectVersion check.
     */
    private boolean writeMsExServerVersionLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable dropdown for appliedModule.msExServer.version with a change handler. It shares
     * selectOnchangeTagPool with the other dropdowns that set options, property and onchange.
     */
    private boolean writeMsExServerVersionSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExServer.versionList");
        selectTag.setProperty("appliedModule.msExServer.version");
        selectTag.setOnchange("changeMSExServerVersion(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Disabled edit-mode variant of the first version dropdown.
     */
    private boolean writeMsExServerVersionSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExServer.versionList");
        selectTag.setProperty("appliedModule.msExServer.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the label for the second version block using the message key set below.
     */
    private boolean writeMsExMailVersionLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable dropdown for appliedModule.msExMail.version with no change handler, so it uses the
     * plain selectTagPool.
     */
    private boolean writeMsExMailVersionSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExMail.versionList");
        selectTag.setProperty("appliedModule.msExMail.version");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectTagPool.reuse(selectTag);
            return true;
        }
        selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Disabled edit-mode variant of the second version dropdown.
     */
    private boolean writeMsExMailVersionSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msExMail.versionList");
        selectTag.setProperty("appliedModule.msExMail.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the label for the third version block.
     */
    private boolean writeMsHyperVVersionLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable dropdown for appliedModule.msHyperV.version, with no handler, from selectTagPool.
     */
    private boolean writeMsHyperVVersionSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msHyperV.versionList");
        selectTag.setProperty("appliedModule.msHyperV.version");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectTagPool.reuse(selectTag);
            return true;
        }
        selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Disabled edit-mode variant of the third version dropdown.
     */
    private boolean writeMsHyperVVersionSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.msHyperV.versionList");
        selectTag.setProperty("appliedModule.msHyperV.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the label for the fourth version block.
     */
    private boolean writeVmwareVersionLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Editable dropdown for appliedModule.vmware.version whose onchange passes the value to
     * changeVMwareVersion.
     */
    private boolean writeVmwareVersionSelect(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectOnchangeTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.vmware.versionList");
        selectTag.setProperty("appliedModule.vmware.version");
        selectTag.setOnchange("changeVMwareVersion(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectOnchangeTagPool.reuse(selectTag);
            return true;
        }
        selectOnchangeTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Disabled edit-mode variant of the fourth version dropdown.
     */
    private boolean writeVmwareVersionSelectDisabled(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  nested-priv:select
        SelectTag selectTag = (SelectTag) selectDisabledTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) parent);
        selectTag.setOptionsProperty("appliedModule.vmware.versionList");
        selectTag.setProperty("appliedModule.vmware.version");
        selectTag.setDisabled(true);
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectDisabledTagPool.reuse(selectTag);
            return true;
        }
        selectDisabledTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Writes the heading above the three radios. Its parent is the PREEMPTED type check.
     */
    private boolean writeModeLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.Mode");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the prepend radio.
     */
    private boolean writePrependLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Prepend");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the append radio.
     */
    private boolean writeAppendLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Append");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the override radio, the last element inside the PREEMPTED check.
     */
    private boolean writeOverrideLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.policy.mode.Override");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the description heading of the checkbox section.
     */
    private boolean writeBackupSourceDesc(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winDesktop checkbox's div.
     */
    private boolean writeWinDesktopLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winDesktop");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winMyDocuments checkbox.
     */
    private boolean writeWinMyDocumentsLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winFavourites checkbox.
     */
    private boolean writeWinFavouritesLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winFavourites");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winOutlook checkbox.
     */
    private boolean writeWinOutlookLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlook");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winOutlookExpress checkbox.
     */
    private boolean writeWinOutlookExpressLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winMail checkbox.
     */
    private boolean writeWinMailLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMail");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the caption after the winLiveMail checkbox, the last output of the property tag's
     * body before its closing div.
     */
    private boolean writeWinLiveMailLabel(final JspTag parent, final PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
}
